/*
 * Routes an inspection item to a script-specific request builder: start resolves the item name
 * through NmsCollectScriptEnum, creates that script class reflectively and delegates to it. The
 * created instance is kept in a field, so postResponse must follow start to reach the same
 * delegate.
 */
package com.huawei.nce.tninspect.impl;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.NmsCollectScriptEnum;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.IBuildHttpRequestInputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * uni脚本收集传送网设备nms数据插件
 *
 */
public class UniCollectTnNmsPluginImpl implements IBuildHttpRequestInputPlugin {
    /**
     * Set by each successful start and read by postResponse, so responses go to the delegate from
     * the latest start; null before then.
     */
    private IBuildHttpRequestInputPlugin iBuildHttpRequestInputPlugin;

    @Override
    public void init() {

    }

    @Override
    public HttpRequest start(PluginContext context) {
        String scriptName = context.getItemName();
        NmsCollectScriptEnum nmsCollectScriptEnum = NmsCollectScriptEnum.valueOfScript(scriptName);
        Class<? extends IBuildHttpRequestInputPlugin> scriptClass = nmsCollectScriptEnum.getScriptClass();
        try {
            // Needs an accessible no-argument constructor; on failure an empty request is returned
            // and the field keeps its earlier value.
            iBuildHttpRequestInputPlugin = scriptClass.newInstance();
        } catch (InstantiationException | IllegalAccessException ex) {
            return new HttpRequest();
        }
        return iBuildHttpRequestInputPlugin.start(context);
    }

    @Override
    public void stop() {

    }

    @Override
    public ResponseEvent postResponse(RestfulResponse restfulResponse) {
        // Without a delegate from start, an empty event is returned.
        if (iBuildHttpRequestInputPlugin != null) {
            return iBuildHttpRequestInputPlugin.postResponse(restfulResponse);
        }
        return new ResponseEvent();
    }

    @Override
    public String getRequestParam(String paramStr) {
        return "";
    }

    @Override
    public List<String> getModelSupport() {
        // A new list is built on each call, holding the two item names handled here.
        List<String> itemList = new ArrayList<>();
        itemList.add("WDM_NMS_CONFIGURATION_COLLECT");
        itemList.add("WDM_NMS_PERFORMANCE_COLLECT");
        return itemList;
    }
}
