/*
 * Serves dashboard figures under /rest/anlyissueservice/v1/dashboard. These are an overview of
 * counts by key, an issue trend, a per-type trend returned as a JSON string, and a top list of
 * base stations with their issue counts. A PUT updates the base station resume status. Each GET
 * takes a region query parameter and hands it, together with the context, to one delegate
 * unchanged.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueDashboardServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.IssueCountPair;
import com.huawei.clouddragon.anlyissueservice.model.IssueNodebCount;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Issue dashboard statistics of a region.
 */
@Service
@Path("/rest/anlyissueservice/v1/dashboard")
@Target("IssueDashboardService")
public class IssueDashboardService {
    @Autowired
    private IssueDashboardServiceDelegate delegate;

    /**
     * timestamp is a boxed Long and may be null; userDefinedPeriod is free text that the delegate
     * interprets, and the map pairs keys with counts.
     */
    @GET
    @Path("/overview")
    @Produces("application/json")
    public Map<String, Long> getOverviewIssueInfo(HttpContext httpContext, @QueryParam("timestamp") Long timestamp, @QueryParam("userDefinedPeriod") String userDefinedPeriod, @QueryParam("region") String region) throws ServiceException {
        return delegate.getOverviewIssueInfo(httpContext, timestamp, userDefinedPeriod, region);
    }

    /**
     * Returns the trend as a typed list of IssueCountPair for the given region.
     */
    @GET
    @Path("/trend")
    @Produces("application/json")
    public List<IssueCountPair> getIssueThrend(HttpContext httpContext, @QueryParam("region") String region) throws ServiceException {
        return delegate.getIssueThrend(httpContext, region);
    }

    /**
     * Unlike the trend endpoint, the per-type trend comes back as a ready string rather than a
     * typed list.
     */
    @GET
    @Path("/type-trend")
    @Produces("application/json")
    public String getIssueTypeThrend(HttpContext httpContext, @QueryParam("region") String region) throws ServiceException {
        return delegate.getIssueTypeThrend(httpContext, region);
    }

    /**
     * Each entry pairs a base station name with its issue count.
     */
    @GET
    @Path("/top-nodebs")
    @Produces("application/json")
    public List<IssueNodebCount> getTopIssueNodebCount(HttpContext httpContext, @QueryParam("region") String region) throws ServiceException {
        return delegate.getTopIssueNodebCount(httpContext, region);
    }

    /**
     * Takes no parameters or body and returns nothing; the update happens entirely in the
     * delegate.
     */
    @PUT
    @Path("/bs-resume-status")
    public void updateIssueBsResumeStatus(HttpContext httpContext) throws ServiceException {
        delegate.updateIssueBsResumeStatus(httpContext);
    }
}
