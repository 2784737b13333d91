package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.model.LatestIssueIds;
import com.huawei.clouddragon.anlyissueservice.model.VpnEventCondition;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

/**
 * Issue list, detail, export and clean-up.
 */
public interface IssueDetailServiceDelegate {
    /**
     * Issues matching the condition (JSON).
     */
    RestResponse queryAllIssues(HttpContext context, String queryallIssuesCondition, String userDefinedPeriod) throws ServiceException;

    /**
     * Exports the issues matching the condition; returns the file name.
     */
    String exportIssues(HttpContext context, String queryallIssuesCondition, String userDefinedPeriod) throws ServiceException;

    /**
     * Status of an export file.
     */
    String getFileStatus(HttpContext context, String fileName) throws ServiceException;

    /**
     * Cleans old issues.
     */
    void cleanissueTask(HttpContext context) throws ServiceException;

    /**
     * Cleans the events of the given VPNs.
     */
    void cleanVpnEvent(HttpContext context, VpnEventCondition requestInfo) throws ServiceException;

    /**
     * Deletes issues (JSON list of ids).
     */
    Integer deleteIssues(HttpContext context, String ids) throws ServiceException;

    /**
     * Latest issues of a base station.
     */
    LatestIssueIds getBsLatestIssues(HttpContext context, Long endTime, String nodeName, Integer pageSize, Integer pageNum) throws ServiceException;

    /**
     * Analysis conclusion of an issue.
     */
    RestResponse queryIssueAnalysisConclusion(HttpContext context, String issueId) throws ServiceException;

    /**
     * Flow information of an issue.
     */
    RestResponse queryIssueFlowInfo(HttpContext context, String issueId) throws ServiceException;

    /**
     * The top 3 flows of an issue.
     */
    RestResponse queryIssueTop3Flow(HttpContext context, String issueId, String domainType) throws ServiceException;

    /**
     * Relation details of the issues matching the condition.
     */
    RestResponse queryAllRelationDetail(HttpContext context, String queryallIssuesCondition, String userDefinedPeriod) throws ServiceException;

    /**
     * Service IPs of an issue.
     */
    String getIssueServiceIps(HttpContext context, String issueId) throws ServiceException;
}
