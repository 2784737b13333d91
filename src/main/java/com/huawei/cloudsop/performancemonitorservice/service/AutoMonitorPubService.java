/*
 * Receives a PubResult (base path plus a name-to-path file map) by POST at
 * /performancemonitorservice/v1/automonitor/templates/pub and hands it with the HTTP context to
 * the injected delegate, returning the delegate's String result as the JSON response.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.AutoMonitorPubServiceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.PubResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Publishing of automatic monitoring strategy templates: a published file set replaces the preset templates.
 */
@Service
@Path("/performancemonitorservice/v1/automonitor")
@Target("AutoMonitorPubService")
public class AutoMonitorPubService {
    @Autowired
    private AutoMonitorPubServiceDelegate delegate;

    @POST
    @Path("/templates/pub")
    @Consumes("application/json")
    @Produces("application/json")
    public String updateTemplate(HttpContext httpContext, PubResult request) throws ServiceException {
        // No checks happen here, so an empty files map or a null basePath reaches the delegate as
        // sent.
        return delegate.updateTemplate(httpContext, request);
    }
}
