package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.NetworkIssueParam;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;

import java.util.List;

/**
 * 内部接口【创建/诊断/跟踪/确认】
 */
public interface NetworkIssueInnerOperateService {
    
    /**
     * 创建NetworkIssue
     */
    void createNetworkIssue(NetworkIssueInfo networkIssue) throws ServiceException;
    
    /**
     * 诊断NetworkIssue
     */
    void diagnoseNetworkIssue(NetworkIssueParam networkIssueParam, boolean needUpdateStatus);
    
    /**
     * 跟踪NetworkIssue
     */
    void followedNetworkIssue(List<Long> csns, boolean isFollowed) throws ServiceException;
    
    /**
     * 确认NetworkIssue
     */
    void confirmNetworkIssue(List<Long> csns) throws ServiceException;
}
