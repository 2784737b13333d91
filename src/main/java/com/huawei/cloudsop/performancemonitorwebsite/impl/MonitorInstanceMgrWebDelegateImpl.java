/*
 * Serves the web layer's monitor-resource management by passing each operation, with its
 * HttpContext, to the injected MonitorResMgrAdapter and returning the adapter's result object
 * unchanged. The delete, enable and disable calls all take the same list of UuidRequest entries
 * and each yields an EventDetail. Indicator support is read as a nested map and written back
 * through a ResIndicators body. No conversion, validation or state lives in this class, so each
 * method's behaviour on an empty list or a null argument is decided by the adapter.
 */
package com.huawei.cloudsop.performancemonitorwebsite.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.MonitorInstanceMgrWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.EventDetail;
import com.huawei.cloudsop.performancemonitorwebsite.model.ModifyResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.QueryResponse;
import com.huawei.cloudsop.performancemonitorwebsite.model.ResIndicators;
import com.huawei.cloudsop.performancemonitorwebsite.model.UuidRequest;
import com.misara.app.monitorinstance.mgr.MonitorResMgrAdapter;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <实例管理相关的web层实现>
 *
 */

@Component
public class MonitorInstanceMgrWebDelegateImpl implements MonitorInstanceMgrWebDelegate {

    /**
     * Injected by Spring; every method of the class depends on it, so the bean is only usable once
     * the container has wired it.
     */
    @Autowired
    private MonitorResMgrAdapter monitorResMgrAdapter;

    @Override
    public EventDetail deleteMonitorResources(HttpContext context, List<UuidRequest> neIfs) throws ServiceException {
        return monitorResMgrAdapter.deleteMonitorResources(context, neIfs);
    }

    @Override
    public EventDetail enableMonitorResources(HttpContext context, List<UuidRequest> neIfs)
            throws ServiceException {
        return monitorResMgrAdapter.enableMonitorResources(context, neIfs);

    }

    @Override
    public EventDetail disableMonitorResources(HttpContext context, List<UuidRequest> neIfs)
            throws ServiceException {
        return monitorResMgrAdapter.disableMonitorResources(context, neIfs);

    }

    @Override
    public ModifyResponse modifySupportedInd(HttpContext context, ResIndicators indMap)
            throws ServiceException {
        return monitorResMgrAdapter.modifySupportedInd(context, indMap);

    }

    @Override
    public Map<String, Map<String, List<Integer>>> querySupportedInd(HttpContext context)
            throws ServiceException {
        return monitorResMgrAdapter.querySupportedInd(context);

    }

    @Override
    public QueryResponse queryMonitorResources(HttpContext context, String request)
            throws ServiceException {
        return monitorResMgrAdapter.queryMonitorResources(context, request);

    }
}
