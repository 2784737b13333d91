/*
 * Serves one resource, /rest/anlyissueservice/v1/northbound/status, which is read with GET and
 * written with POST. Both calls go straight to the injected delegate, which produces both
 * responses. The class keeps no state, so any link between what a POST sets and what a later GET
 * returns lies with the delegate.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueNorthBoundServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.GetStatusResponse;
import com.huawei.clouddragon.anlyissueservice.model.IssueNorthBoundStatusParam;
import com.huawei.clouddragon.anlyissueservice.model.PostStatusResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Switch of the issue north bound report.
 */
@Service
@Path("/rest/anlyissueservice/v1/northbound/status")
@Target("IssueNorthBoundService")
public class IssueNorthBoundService {
    @Autowired
    private IssueNorthBoundServiceDelegate delegate;

    @GET
    @Produces("application/json")
    public GetStatusResponse getIssueNorthBoundStatus(HttpContext httpContext) throws ServiceException {
        return delegate.getIssueNorthBoundStatus(httpContext);
    }

    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public PostStatusResponse postWithIssueNorthBoundStatus(HttpContext httpContext, @Valid @NotNull IssueNorthBoundStatusParam issueNorthBoundStatusParam) throws ServiceException {
        return delegate.postWithIssueNorthBoundStatus(httpContext, issueNorthBoundStatusParam);
    }
}
