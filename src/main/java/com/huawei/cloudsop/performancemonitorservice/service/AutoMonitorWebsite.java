/*
 * Routes two JSON endpoints under /performancemonitorservice/v1/automonitor to the injected
 * delegate: a PUT that changes a template's state and a POST that reads a page of templates. Both
 * pass the HTTP context and body straight through and return the delegate's model object as the
 * response.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.AutoMonitorWebsiteDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.ActiveRequest;
import com.huawei.cloudsop.performancemonitorservice.model.ActiveResp;
import com.huawei.cloudsop.performancemonitorservice.model.PageParam;
import com.huawei.cloudsop.performancemonitorservice.model.TemplatePage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Automatic monitoring strategy templates: switch a template on or off, and list them page by page.
 */
@Service
@Path("/performancemonitorservice/v1/automonitor")
@Target("AutoMonitorWebsite")
public class AutoMonitorWebsite {
    @Autowired
    private AutoMonitorWebsiteDelegate delegate;

    @PUT
    @Path("/templates/state")
    @Consumes("application/json")
    @Produces("application/json")
    public ActiveResp alterTemplateState(HttpContext httpContext, ActiveRequest req) throws ServiceException {
        return delegate.alterTemplateState(httpContext, req);
    }

    /**
     * Uses POST so that the PageParam arrives as a JSON body.
     */
    @POST
    @Path("/templates/query")
    @Consumes("application/json")
    @Produces("application/json")
    public TemplatePage queryTemplate(HttpContext httpContext, PageParam pageParam) throws ServiceException {
        // A PageParam built by its no-argument constructor starts at pageNo 1 and pageSize 0, and
        // fields left at those values reach the delegate unchanged.
        return delegate.queryTemplate(httpContext, pageParam);
    }
}
