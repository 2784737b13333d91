package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.model.RelatedServiceIssuesResponse;

/**
 * 内部接口【关联issue】
 */
public interface NetworkIssueInnerRelatedIssueService {
    
    /**
     * 查询与NetworkIssue相关联的业务故障列表
     *
     * @param pageNo   页数(页号)
     * @param pageSize 页大小(一页的内容数)
     */
    RelatedServiceIssuesResponse queryRelatedServiceIssues(Long csn, Integer pageNo, Integer pageSize) throws ServiceException;
}
