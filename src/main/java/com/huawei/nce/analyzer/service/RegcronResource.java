/*
 * Accepts POSTs on the regcron path and hands each one, with its HTTP context, to
 * RegcronResourceDelegate.doRegistCron. The handler returns void, so this class puts nothing in
 * the response, and a ServiceException from the delegate propagates to the framework.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.RegcronResourceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The periodic message of the registered cron: each POST runs one round of the queued
 * full-collection tasks.
 */
@Service
@Path("/resdiscovery/v1/crons/regcron")
@Target(value = "RegcronResource")
public class RegcronResource
{
    @Autowired
    private RegcronResourceDelegate delegate;

    /**
     * The request is declared JSON, but no parameter binds the body, so its content is ignored
     * here.
     */
    @POST
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    public void doRegistCron(HttpContext hc) throws ServiceException
    {
        delegate.doRegistCron(hc);
    }
}
