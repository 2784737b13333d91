/*
 * Delegates HTTP request building to a plugin chosen per collection item. start looks up the
 * script class for the context's item name, creates an instance, stores it and returns that
 * delegate's request. postResponse then passes the response to the stored delegate, so start must
 * run first. If instantiation fails, an empty HttpRequest is returned.
 */
package com.huawei.nce.tnfault.impl;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.NmsCollectScriptEnum;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * webnic runner
 */
public class WebNicTnFaultPluginImpl implements IBuildHttpRequestInputPlugin {
    /**
     * Replaced on every successful start and read by postResponse, so one instance serves a single
     * request/response pair at a time.
     */
    private IBuildHttpRequestInputPlugin iBuildHttpRequestInputPlugin;

    @Override
    public void init() {
    }

    @Override
    public HttpRequest start(PluginContext pluginContext) {
        String itemName = pluginContext.getItemName();
        NmsCollectScriptEnum nmsCollectScriptEnum = NmsCollectScriptEnum.valueOfScript(itemName);
        Class<? extends IBuildHttpRequestInputPlugin> scriptClass = nmsCollectScriptEnum.getScriptClass();
        try {
            // Needs an accessible no-argument constructor; a fresh delegate is built per start
            // call.
            iBuildHttpRequestInputPlugin = scriptClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // The field keeps any delegate left from an earlier start.
            return new HttpRequest();
        }
        return iBuildHttpRequestInputPlugin.start(pluginContext);
    }

    @Override
    public void stop() {

    }

    @Override
    public ResponseEvent postResponse(RestfulResponse restfulResponse) {
        // Null until start has succeeded at least once.
        if (iBuildHttpRequestInputPlugin != null) {
            return iBuildHttpRequestInputPlugin.postResponse(restfulResponse);
        }
        return new ResponseEvent();
    }

    @Override
    public String getRequestParam(String paramName) {
        return "";
    }

    @Override
    public List<String> getModelSupport() {
        // A new list is built on each call.
        List<String> itemList = new ArrayList<>();
        itemList.add("WDM_NMS_TRAIL");
        itemList.add("WDM_NE_ALARM");
        return itemList;
    }
}
