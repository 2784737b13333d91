package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.AlterNativeIssuesResponse;
import com.huawei.nce.anlydiagnoseservice.model.ConfigNetworkIssueReqDto;
import com.huawei.nce.anlydiagnoseservice.model.NetworkEventsResponse;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueDetailResponse;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssuesResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model.QueryAlternativeDataReqDto;
import com.huawei.nce.anlydiagnoseservice.model.QueryNetworkIssueDetailReqDto;
import com.huawei.nce.anlydiagnoseservice.model.QueryNetworkIssuesReqDto;
import com.huawei.nce.anlydiagnoseservice.model.QueryRepeatNetworkIssuesReqDto;
import com.huawei.nce.anlydiagnoseservice.model.RelatedServiceIssuesResponse;
import com.huawei.nce.anlydiagnoseservice.model.RelationGraphResponse;
import com.huawei.nce.anlydiagnoseservice.model.SuggestionResponse;

/**
 * NetworkIssueServiceDelegate
 *
 */
public interface NetworkIssueServiceDelegate {
    /**
     * queryNetworkIssues
     *
     * @param context HttpContext
     * @param queryNetworkIssuesReqDto QueryNetworkIssuesReqDto
     * @return NetworkIssuesResponse
     * @throws ServiceException ServiceException
     */
    NetworkIssuesResponse queryNetworkIssues(HttpContext context,
        QueryNetworkIssuesReqDto queryNetworkIssuesReqDto)
        throws ServiceException;

    /**
     * queryAlternativeNetworkEvents
     *
     * @param context HttpContext
     * @param queryAlternativeDataReqDto QueryAlternativeDataReqDto
     * @return NetworkEventsResponse
     * @throws ServiceException ServiceException
     */
    NetworkEventsResponse queryAlternativeNetworkEvents(HttpContext context,
        QueryAlternativeDataReqDto queryAlternativeDataReqDto)
        throws ServiceException;

    /**
     * queryAlternativeNetworkIssues
     *
     * @param context HttpContext
     * @param queryAlternativeDataReqDto QueryAlternativeDataReqDto
     * @return AlterNativeIssuesResponse
     * @throws ServiceException ServiceException
     */
    AlterNativeIssuesResponse queryAlternativeNetworkIssues(HttpContext context,
        QueryAlternativeDataReqDto queryAlternativeDataReqDto)
        throws ServiceException;

    /**
     * cleanNetworkIssueData
     *
     * @param context HttpContext
     * @throws ServiceException ServiceException
     */
    void cleanNetworkIssueData(HttpContext context)
        throws ServiceException;

    /**
     * configNetworkIssue
     *
     * @param context HttpContext
     * @param configNetworkIssueReqDto ConfigNetworkIssueReqDto
     * @throws ServiceException ServiceException
     */
    void configNetworkIssue(HttpContext context,
        ConfigNetworkIssueReqDto configNetworkIssueReqDto)
        throws ServiceException;

    /**
     * queryNetworkIssueDetail
     *
     * @param context HttpContext
     * @param queryNetworkIssueDetailReqDto QueryNetworkIssueDetailReqDto
     * @return NetworkIssueDetailResponse
     * @throws ServiceException ServiceException
     */
    NetworkIssueDetailResponse queryNetworkIssueDetail(HttpContext context,
        QueryNetworkIssueDetailReqDto queryNetworkIssueDetailReqDto)
        throws ServiceException;

    /**
     * queryRelatedServiceIssues
     *
     * @param context HttpContext
     * @param issueId Long
     * @param pageNo Integer
     * @param pageSize Integer
     * @return RelatedServiceIssuesResponse
     * @throws ServiceException ServiceException
     */
    RelatedServiceIssuesResponse queryRelatedServiceIssues(HttpContext context, Long issueId,
        Integer pageNo, Integer pageSize)
        throws ServiceException;

    /**
     * queryIssueRelationGraph
     *
     * @param context HttpContext
     * @param issueId Long
     * @return RelationGraphResponse
     * @throws ServiceException ServiceException
     */
    RelationGraphResponse queryIssueRelationGraph(HttpContext context, Long issueId)
        throws ServiceException;

    /**
     * queryRepeatNetworkIssues
     *
     * @param context HttpContext
     * @param queryRepeatNetworkIssuesReqDto QueryRepeatNetworkIssuesReqDto
     * @return NetworkIssuesResponse
     * @throws ServiceException ServiceException
     */
    NetworkIssuesResponse queryRepeatNetworkIssues(HttpContext context,
        QueryRepeatNetworkIssuesReqDto queryRepeatNetworkIssuesReqDto)
        throws ServiceException;

    /**
     * queryIssueSuggestion
     *
     * @param context HttpContext
     * @param issueId Long
     * @return SuggestionResponse
     * @throws ServiceException ServiceException
     */
    SuggestionResponse queryIssueSuggestion(HttpContext context, Long issueId)
        throws ServiceException;
}
