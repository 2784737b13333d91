/*
 * Adapts the framework's asynchronous built-in input plugin to one delegate object that does the
 * real work. Every overridden method first makes sure the delegate exists, creating it on first
 * use, then forwards its arguments and returns the delegate's result unchanged. Because the
 * delegate is held in a single field, all calls on one adapter instance share the same delegate
 * and therefore the script context it stores during collection.
 */
package com.huawei.nce.tninspect.impl;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.spi.input.builtin.AsyncBuiltinInputCmdPlugin;
import com.huawei.nce.collector.pipeline.spi.input.builtin.IBuiltInPluginCallback;

import java.util.List;
import java.util.Map;

/**
 *
 * WDM inspect plugin
 *
 */
public class UniCollectTnInspectAsyncPluginImpl extends AsyncBuiltinInputCmdPlugin {

    /**
     * UniCollectTnInspectCommonPlugin
     */
    private UniCollectTnInspectCommonPlugin uniCollectTnInspectCommonPlugin;

    /**
     * Collection runs asynchronously: success or failure is reported through the callback rather
     * than a return value, and errors the delegate catches come back as callback failures.
     */
    @Override
    public void onCollection(PipelinePluginContext context,
        Map<EnumProtocol, CommandSender> commandSenders,
        IBuiltInPluginCallback builtInPluginCallback) {

        // Called at the start of each override because the framework may invoke any of them first,
        // for example getPluginType before initialize.
        checkAndInitCommonPlugin();

        uniCollectTnInspectCommonPlugin.asyncCollection(context, commandSenders, builtInPluginCallback);
    }

    @Override
    public CollectionModelSupport getModelSupport(PipelinePluginContext context) {
        checkAndInitCommonPlugin();

        return uniCollectTnInspectCommonPlugin.getModelSupport(context);
    }

    @Override
    public PipelinePluginType getPluginType() {
        checkAndInitCommonPlugin();

        return uniCollectTnInspectCommonPlugin.getPluginType();
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        checkAndInitCommonPlugin();

        return uniCollectTnInspectCommonPlugin.getDesigningParamItems();
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        checkAndInitCommonPlugin();

        return uniCollectTnInspectCommonPlugin.getRunningParamItems();
    }

    @Override
    public void initialize(Map<String, Object> initMap) {
        checkAndInitCommonPlugin();

        uniCollectTnInspectCommonPlugin.initialize(initMap);
    }

    @Override
    public void start() {
        checkAndInitCommonPlugin();

        uniCollectTnInspectCommonPlugin.start();
    }

    @Override
    public void stop() {
        checkAndInitCommonPlugin();

        uniCollectTnInspectCommonPlugin.stop();
    }

    /**
     * Creates the delegate only while the field is still null, so later calls keep reusing the
     * first instance and its stored state.
     */
    private void checkAndInitCommonPlugin() {
        if (uniCollectTnInspectCommonPlugin == null) {
            uniCollectTnInspectCommonPlugin = new UniCollectTnInspectCommonPlugin();
        }
    }
}
