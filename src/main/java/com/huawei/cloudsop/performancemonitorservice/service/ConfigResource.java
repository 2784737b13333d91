/*
 * Maps GET and PUT on the bare /performancemonitorservice/v1/config path to the injected delegate:
 * the GET reads entries for a key given as a query parameter, and the PUT writes one
 * PerformanceMonitorKeyValueEntry from the body. Both share the same path and differ only by HTTP
 * method.
 */
package com.huawei.cloudsop.performancemonitorservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.ConfigResourceDelegate;
import com.huawei.cloudsop.performancemonitorservice.model.PerformanceMonitorKeyValueEntry;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Configuration entries of the monitor service: read by key, and modify.
 */
@Service
@Path("/performancemonitorservice/v1/config")
@Target("ConfigResource")
public class ConfigResource {
    @Autowired
    private ConfigResourceDelegate delegate;

    @GET
    @Path("")
    @Consumes("application/json")
    @Produces("application/json")
    public List<PerformanceMonitorKeyValueEntry> getConfigByKey(HttpContext context, @QueryParam("key") String key) throws ServiceException {
        // The result is a list rather than one entry, so callers must handle an empty or
        // multi-entry answer; the key is passed on unchecked.
        return delegate.getConfigByKey(context, key);
    }

    @PUT
    @Path("")
    @Consumes("application/json")
    @Produces("application/json")
    public void modifyConfig(HttpContext context, PerformanceMonitorKeyValueEntry keyValueEntry) throws ServiceException {
        // The updateTime in the body is passed on as sent; nothing here stamps it.
        delegate.modifyConfig(context, keyValueEntry);
    }
}
