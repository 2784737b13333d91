/*
 * Receives alarm and notification reports from NEs over REST as raw JSON strings and hands each
 * one to an injected delegate without parsing it.
 */
package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.NeAlarmServiceDelegate;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Both endpoints sit under this inner path, for example
 * /anlydiagnoseservice/v1/inner/nealarm/nealarminforeport.
 */
@Service
@Path("/anlydiagnoseservice/v1/inner/nealarm")
@Target(value = "NeAlarmService")
public class NeAlarmService {

    @Autowired
    private NeAlarmServiceDelegate delegate;

    /**
     * NE上报告警信息。
     *
     * @param httpContext httpContext
     * @param alarmInfos  alarmInfos
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/nealarminforeport")
    @Consumes("application/json")
    @Produces("application/json")
    public void receiveNeAlarmInfos(HttpContext httpContext, @Valid @NotNull String alarmInfos) throws ServiceException {
        // The body stays a String here, so any parsing or format checks happen in the delegate;
        // the void return means this endpoint sends back no result object.
        delegate.receiveNeAlarmInfos(httpContext, alarmInfos);
    }

    /**
     * Handles notification reports rather than alarms at /nenotificationreport, with the same
     * string pass-through and empty result as the alarm endpoint.
     */
    @POST
    @Path("/nenotificationreport")
    @Consumes("application/json")
    @Produces("application/json")
    public void receiveNotificationInfos(HttpContext httpContext, @Valid @NotNull String notiInfos) throws ServiceException {
        delegate.receiveNotificationInfos(httpContext, notiInfos);
    }
}
