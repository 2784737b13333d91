/*
 * Receives POSTs under /resdiscoveryservice/v1 that drive collector work: starting a sync task,
 * reporting its progress, and updating published files. Each request body is bound to a model
 * object and passed with the HttpContext to the injected delegate. The start and pubfiles handlers
 * return the delegate's result, while the progress handler returns nothing.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.ResDiscoveryServiceDelegate;
import com.huawei.nce.analyzer.model.CollectorResult;
import com.huawei.nce.analyzer.model.ProgressMoudle;
import com.huawei.nce.analyzer.model.PubResult;
import com.huawei.nce.analyzer.model.SyncTask;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/resdiscoveryservice/v1")
@Target(value = "ResDiscoveryService")
public class ResDiscoveryService
{
    @Autowired
    private ResDiscoveryServiceDelegate delegate;

    @POST
    @Path("/collectors/action/sync")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public CollectorResult startCollectorTask(HttpContext hc, @Valid SyncTask request)
            throws ServiceException
    {
        return delegate.startCollectorTask(hc, request);
    }

    /**
     * The progress route nests under the sync path but is a separate endpoint, and it returns no
     * body, so callers see only the response status.
     */
    @POST
    @Path("/collectors/action/sync/progress")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public void updateTaskProgress(HttpContext hc,
            @Valid ProgressMoudle request)
            throws ServiceException
    {
        delegate.updateTaskProgress(hc, request);
    }

    /**
     * PubResult is forwarded as received, and the delegate's string becomes the response body.
     */
    @POST
    @Path("/pubfiles")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public String updatePubFiles(HttpContext hc, @Valid PubResult request)
            throws ServiceException
    {
        return delegate.updatePubFiles(hc, request);
    }
}
