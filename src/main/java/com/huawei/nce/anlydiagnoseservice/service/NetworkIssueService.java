/*
 * Publishes the network issue REST API: querying issues, their details, repeats, related service
 * issues, relation graphs and repair suggestions, configuring issues, and triggering cleanup of
 * issue data. Every method forwards its context and arguments unchanged to one injected delegate
 * and returns its result, so all behaviour and state live in the delegate. Queries with structured
 * criteria use POST with a JSON body, while lookups by a single issue csn use GET with query
 * parameters.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.NetworkIssueServiceDelegate;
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

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Each method path is appended to this prefix; for example, /suggestion becomes
 * /anlydiagnoseservice/v1/network-issue/suggestion.
 */
@Service
@Path("/anlydiagnoseservice/v1/network-issue")
@Target(value = "NetworkIssueService")
public class NetworkIssueService {

    /**
     * Spring injects this single delegate; no endpoint has logic of its own.
     */
    @Autowired
    private NetworkIssueServiceDelegate delegate;

    /**
     * 网络问题全量查询。
     *
     * @param httpContext         httpContext
     * @param queryNetworkIssuesReq queryNetworkIssuesReq
     * @return NetworkIssuesResponse
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/all-issues")
    @Consumes("application/json")
    @Produces("application/json")
    public NetworkIssuesResponse queryNetworkIssues(HttpContext httpContext, @Valid @NotNull QueryNetworkIssuesReqDto queryNetworkIssuesReq) throws ServiceException {
        // The full issue query takes its criteria as a POST body rather than as query parameters;
        // the body is marked Valid and NotNull for framework validation and is then passed on as
        // is.
        return delegate.queryNetworkIssues(httpContext, queryNetworkIssuesReq);
    }

    /**
     * 查询备用事件信息。
     *
     * @param httpContext                        httpContext
     * @param queryAlternativeNetworkEventsReq queryAlternativeNetworkEventsReq
     * @return NetworkEventsResponse
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/alternative-events")
    @Consumes("application/json")
    @Produces("application/json")
    public NetworkEventsResponse queryAlternativeNetworkEvents(HttpContext httpContext, @Valid @NotNull QueryAlternativeDataReqDto queryAlternativeNetworkEventsReq) throws ServiceException {
        // Takes the same request type as /alternative-issues, imported from the analyzer
        // issue-relation package, yet returns events rather than issues; the delegate method
        // called decides which.
        return delegate.queryAlternativeNetworkEvents(httpContext, queryAlternativeNetworkEventsReq);
    }

    /**
     * 查询备用问题信息。
     *
     * @param httpContext                       httpContext
     * @param queryAlternativeNetworkIssuesReq queryAlternativeNetworkIssuesReq
     * @return AlterNativeIssuesResponse
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/alternative-issues")
    @Consumes("application/json")
    @Produces("application/json")
    public AlterNativeIssuesResponse queryAlternativeNetworkIssues(HttpContext httpContext, @Valid @NotNull QueryAlternativeDataReqDto queryAlternativeNetworkIssuesReq) throws ServiceException {
        // Shares its request type with /alternative-events; the response type and the delegate
        // method called are the only differences.
        return delegate.queryAlternativeNetworkIssues(httpContext, queryAlternativeNetworkIssuesReq);
    }

    /**
     * 清理网络问题数据。
     *
     * @param httpContext httpContext
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/cleanissuetask")
    @Consumes("application/json")
    @Produces("application/json")
    public void cleanNetworkIssueData(HttpContext httpContext) throws ServiceException {
        // Takes no body or parameters beyond the context, so a plain POST to /cleanissuetask is
        // enough to trigger the delegate's cleanup; nothing is returned.
        delegate.cleanNetworkIssueData(httpContext);
    }

    /**
     * 配置网络问题。
     *
     * @param httpContext              httpContext
     * @param configNetworkIssueReq configNetworkIssueReq
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/config")
    @Consumes("application/json")
    @Produces("application/json")
    public void configNetworkIssue(HttpContext httpContext, @Valid @NotNull ConfigNetworkIssueReqDto configNetworkIssueReq) throws ServiceException {
        // Returns nothing, so success shows only as no ServiceException being thrown.
        delegate.configNetworkIssue(httpContext, configNetworkIssueReq);
    }

    /**
     * 查询网络问题详情。
     *
     * @param httpContext                   httpContext
     * @param queryNetworkIssueDetailReq queryNetworkIssueDetailReq
     * @return NetworkIssueDetailResponse
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/issue-detail")
    @Consumes("application/json")
    @Produces("application/json")
    public NetworkIssueDetailResponse queryNetworkIssueDetail(HttpContext httpContext, @Valid @NotNull QueryNetworkIssueDetailReqDto queryNetworkIssueDetailReq) throws ServiceException {
        // The detail lookup uses a POST body rather than a csn query parameter like the GET
        // endpoints below.
        return delegate.queryNetworkIssueDetail(httpContext, queryNetworkIssueDetailReq);
    }

    /**
     * 查询相关业务问题。
     *
     * @param httpContext httpContext
     * @param csn         The csn of network issue
     * @param pageSize    Size of the page to query
     * @param currentPage Number of the page to query, which starts from 1
     * @return RelatedServiceIssuesResponse
     * @throws ServiceException ServiceException.
     */
    @GET
    @Path("/related-service-issues")
    @Consumes("application/json")
    @Produces("application/json")
    public RelatedServiceIssuesResponse queryRelatedServiceIssues(HttpContext httpContext, @Max(value = 9223372036854775807L) @Min(value = 1L) @NotNull @QueryParam(value = "csn") Long csn, @Max(value = 100L) @Min(value = 0L) @QueryParam(value = "pageSize") Integer pageSize, @Max(value = 21474836L) @Min(value = 1L) @QueryParam(value = "currentPage") Integer currentPage) throws ServiceException {
        // csn must be at least 1, and its upper bound equals Long.MAX_VALUE, so only the lower
        // bound can reject a value. pageSize may be 0 to 100 and currentPage 1 to 21474836;
        // neither is NotNull, so either can arrive as null when omitted. pageSize precedes
        // currentPage in both the signature and the delegate call.
        return delegate.queryRelatedServiceIssues(httpContext, csn, pageSize, currentPage);
    }

    /**
     * 查询指定问题的关系图。
     *
     * @param httpContext httpContext
     * @param csn         The csn of network issue
     * @return RelationGraphResponse
     * @throws ServiceException ServiceException.
     */
    @GET
    @Path("/relationgraph")
    @Consumes("application/json")
    @Produces("application/json")
    public RelationGraphResponse queryIssueRelationGraph(HttpContext httpContext, @Max(value = 9223372036854775807L) @Min(value = 1L) @NotNull @QueryParam(value = "csn") Long csn) throws ServiceException {
        // Applies the same csn rules as the related-issues endpoint: the value is required and
        // must be at least 1.
        return delegate.queryIssueRelationGraph(httpContext, csn);
    }

    /**
     * 查询重复问题。
     *
     * @param httpContext                       httpContext
     * @param queryRepeatNetworkIssueReq queryRepeatNetworkIssueReq
     * @return NetworkIssuesResponse
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/repeat-issues")
    @Consumes("application/json")
    @Produces("application/json")
    public NetworkIssuesResponse queryRepeatNetworkIssues(HttpContext httpContext, @Valid @NotNull QueryRepeatNetworkIssuesReqDto queryRepeatNetworkIssueReq) throws ServiceException {
        // Answers with the same response type as /all-issues but takes its own request type, so
        // callers can handle both lists alike.
        return delegate.queryRepeatNetworkIssues(httpContext, queryRepeatNetworkIssueReq);
    }

    /**
     * 根据网络问题的csn查询问题修复建议。
     *
     * @param httpContext httpContext
     * @param csn         The csn of network issue
     * @return SuggestionResponse
     * @throws ServiceException ServiceException.
     */
    @GET
    @Path("/suggestion")
    @Consumes("application/json")
    @Produces("application/json")
    public SuggestionResponse queryIssueSuggestion(HttpContext httpContext, @Max(value = 9223372036854775807L) @Min(value = 1L) @NotNull @QueryParam(value = "csn") Long csn) throws ServiceException {
        // Looks up repair suggestions by csn under the same rule that the value is required and at
        // least 1; the delegate's SuggestionResponse is returned unchanged.
        return delegate.queryIssueSuggestion(httpContext, csn);
    }
}
