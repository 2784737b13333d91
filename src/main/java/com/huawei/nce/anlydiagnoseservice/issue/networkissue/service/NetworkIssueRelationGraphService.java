package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.model.RelationGraphResponse;

/**
 * 关联关系图接口
 */
public interface NetworkIssueRelationGraphService {
    /**
     * 根据issueCsn查询关联关系图
     *
     * @param csn 问题id
     * @return 关系图对象
     * @throws ServiceException 异常
     */
    RelationGraphResponse queryRelationGraph(Long csn) throws ServiceException;
}
