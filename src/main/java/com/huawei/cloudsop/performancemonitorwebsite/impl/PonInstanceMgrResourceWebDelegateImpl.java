/*
 * Bridges PON monitor-instance batch operations to the injected PonInstanceMgrResource, which
 * takes request bodies as JSON strings. Each method serialises its typed request with JsonUtil and
 * passes the string along with the HttpContext. Create, delete, start, stop and update return the
 * resource's string reply unchanged. Only getInstanceList converts the reply back, parsing it with
 * fastjson into a PonMonitorListResponse, so that method depends on the reply's JSON field names
 * matching that class.
 */
package com.huawei.cloudsop.performancemonitorwebsite.impl;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.delegate.PonInstanceMgrResourceWebDelegate;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonInstanceQueryReq;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonInstanceRequest;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonMonitorListResponse;
import com.misara.app.monitorinstance.pon.mgr.resource.PonInstanceMgrResource;
import com.misara.cbb.common.util.JsonUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <PonInstanceMgrResourceWebDelegateImpl>
 *
 */

@Component
public class PonInstanceMgrResourceWebDelegateImpl implements PonInstanceMgrResourceWebDelegate {

    @Autowired
    private PonInstanceMgrResource instanceDelegate;

    /**
     * The batch create, delete, start, stop and update methods share one PonInstanceRequest type
     * and differ only in which resource method receives the JSON.
     */
    @Override
    public String batchCreateInstance(HttpContext context, PonInstanceRequest request) throws ServiceException {
        return instanceDelegate.batchCreateInstance(context, JsonUtil.toJson(request));
    }

    @Override
    public String batchDeleteInstance(HttpContext context, PonInstanceRequest request) throws ServiceException {
        return instanceDelegate.batchDeleteInstance(context,JsonUtil.toJson(request));
    }

    @Override
    public PonMonitorListResponse getInstanceList(HttpContext context, PonInstanceQueryReq req) throws ServiceException {
        String response =  instanceDelegate.getInstanceList(context,JsonUtil.toJson(req));
        // fastjson's JSON.parseObject maps the reply onto PonMonitorListResponse by property name,
        // and a JSON field with no matching property is ignored.
        return  JSON.parseObject(response, PonMonitorListResponse.class);
    }

    @Override
    public String batchStartInstance(HttpContext context, PonInstanceRequest request) throws ServiceException {
        return instanceDelegate.batchStartInstance(context, JsonUtil.toJson(request));
    }

    @Override
    public String batchStopInstance(HttpContext context, PonInstanceRequest request) throws ServiceException {
        return instanceDelegate.batchStopInstance(context, JsonUtil.toJson(request));
    }

    @Override
    public String batchUpdateInstance(HttpContext context, PonInstanceRequest request) throws ServiceException {
        return instanceDelegate.batchUpdateInstance(context,JsonUtil.toJson(request));
    }
}
