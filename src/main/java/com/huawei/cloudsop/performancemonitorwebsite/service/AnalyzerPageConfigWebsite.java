/*
 * Serves two GET endpoints under /performancemonitorwebsite/v1/ifit/pageconfig. Both hand the
 * request context to an injected delegate, one of them also passing a page id taken from the path.
 * The delegate's String comes back as the response.
 */
package com.huawei.cloudsop.performancemonitorwebsite.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.AnalyzerPageConfigWebsiteDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Page and button configuration of the analyzer monitor pages.
 */
@Service
@Path("/performancemonitorwebsite/v1/ifit/pageconfig")
@Target("AnalyzerPageConfigWebsite")
public class AnalyzerPageConfigWebsite {
    /**
     * Injected by Spring, so the class works only as a Spring bean.
     */
    @Autowired
    private AnalyzerPageConfigWebsiteDelegate delegate;

    /**
     * Takes no input besides the context, and returns the delegate's String as the body.
     */
    @GET
    @Path("/buttons")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryButtonConfig(HttpContext context) throws ServiceException {
        return delegate.queryButtonConfig(context);
    }

    /**
     * The /{pageId} template takes any single segment after pageconfig. A page id spelled buttons
     * would therefore collide with the literal /buttons route above.
     */
    @GET
    @Path("/{pageId}")
    @Consumes("application/json")
    @Produces("application/json")
    public String queryPageConfig(HttpContext context, @PathParam("pageId") String pageId) throws ServiceException {
        return delegate.queryPageConfig(context, pageId);
    }
}
