/*
 * Declares one operation that takes issue relation messages and syncs the upstream and downstream
 * links between issues, possibly failing with ServiceException.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueRelationMessage;

import java.util.List;

public interface IssueRelationProcessService {

    /**
     * 同步issue的上下游关系到上下文
     *
     * @param issueRelationList issue关系信息
     */
    void syncIssueRelations(List<IssueRelationMessage> issueRelationList) throws ServiceException;

}
