/*
 * Exposes three REST endpoints under /rest/anlyissueservice/v1/issue-fault, and each one forwards
 * its HTTP context and arguments unchanged to the one injected delegate and returns whatever it
 * gives. A ServiceException from the delegate is not caught and passes back to the REST framework.
 * The class keeps no state beyond the delegate reference.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueFaultServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.NodebIssueQueryCondition;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Fault diagnose of issues.
 */
@Service
@Path("/rest/anlyissueservice/v1/issue-fault")
@Target("IssueFaultService")
public class IssueFaultService {
    /**
     * Injected by Spring, and every endpoint depends on it, so the class only works as a
     * container-managed bean.
     */
    @Autowired
    private IssueFaultServiceDelegate delegate;

    @POST
    @Path("/nodeb-diagnose")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse startNodebDiagnose(HttpContext httpContext, NodebIssueQueryCondition requestInfo, @QueryParam("userDefinedPeriod") String userDefinedPeriod) throws ServiceException {
        return delegate.startNodebDiagnose(httpContext, requestInfo, userDefinedPeriod);
    }

    @POST
    @Path("/rediagnose")
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse reDiagnoseIssue(HttpContext httpContext, String ids) throws ServiceException {
        return delegate.reDiagnoseIssue(httpContext, ids);
    }

    @PUT
    @Path("/diagnose-failed")
    public void updateDiagFailedIssue(HttpContext httpContext) throws ServiceException {
        delegate.updateDiagFailedIssue(httpContext);
    }
}
