/*
 * Sets the confirmation state of issues with a single PUT to
 * /rest/anlyissueservice/v1/issue-status. The JSON body is an array of issue ids, and the operate
 * query parameter chooses the action. The delegate receives both unchanged and supplies the
 * RestResponse.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueConfirmServiceDelegate;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Confirms (operate=confirm) or cancels the confirmation (operate=cancel) of the issues whose ids the body lists.
 */
@Service
@Path("/rest/anlyissueservice/v1/issue-status")
@Target("IssueConfirmService")
public class IssueConfirmService {
    @Autowired
    private IssueConfirmServiceDelegate delegate;

    /**
     * An operate value other than confirm or cancel is passed on as is; how it is answered is up
     * to the delegate.
     */
    @PUT
    @Consumes("application/json")
    @Produces("application/json")
    public RestResponse setIssueStatus(HttpContext httpContext, String[] ids, @QueryParam("operate") String operate) throws ServiceException {
        return delegate.setIssueStatus(httpContext, ids, operate);
    }
}
