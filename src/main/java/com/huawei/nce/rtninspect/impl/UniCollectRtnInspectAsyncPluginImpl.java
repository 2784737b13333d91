/*
 * Adapts the pipeline's asynchronous built-in command input plugin contract to a
 * UniCollectRtnInspectCommonPlugin, which does all of the work. Every override first makes sure
 * that delegate exists. It then forwards its arguments and returns the delegate's result
 * unchanged. The delegate is created lazily on the first call to any method and is kept for the
 * life of this instance. The scriptContext it stores during collection is therefore the one that a
 * later stop call sees.
 */
package com.huawei.nce.rtninspect.impl;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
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
 * 实时巡检-异步插件类
 */
public class UniCollectRtnInspectAsyncPluginImpl extends AsyncBuiltinInputCmdPlugin {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UniCollectRtnInspectAsyncPluginImpl.class);

    /**
     * Delegate that holds all plugin behaviour; it is null until checkAndInitCommonPlugin first
     * runs and is never replaced afterwards.
     */
    private UniCollectRtnInspectCommonPlugin uniCollectRtnInspectCommonPlugin;

    /**
     * 唯一构造函数
     */
    public UniCollectRtnInspectAsyncPluginImpl() {

    }

    /**
     * The two log lines bracket only the delegate call; the collection outcome is reported through
     * pluginCallback, not returned from here.
     */
    @Override
    public void onCollection(PipelinePluginContext pipelinePluginContext, Map<EnumProtocol, CommandSender> commandSender,
        IBuiltInPluginCallback pluginCallback) {
        LOGGER.info("AsyncBuiltinInputCmdPlugin start");
        this.checkAndInitCommonPlugin();
        uniCollectRtnInspectCommonPlugin.asyncCollection(pipelinePluginContext, commandSender, pluginCallback);
        LOGGER.info("AsyncBuiltinInputCmdPlugin end");
    }

    @Override
    public CollectionModelSupport getModelSupport(PipelinePluginContext pipelinePluginContext) {
        this.checkAndInitCommonPlugin();
        return uniCollectRtnInspectCommonPlugin.getModelSupport(pipelinePluginContext);
    }

    @Override
    public PipelinePluginType getPluginType() {
        this.checkAndInitCommonPlugin();
        return uniCollectRtnInspectCommonPlugin.getPluginType();
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        this.checkAndInitCommonPlugin();
        return uniCollectRtnInspectCommonPlugin.getDesigningParamItems();
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        this.checkAndInitCommonPlugin();
        return uniCollectRtnInspectCommonPlugin.getRunningParamItems();
    }

    @Override
    public void initialize(Map<String, Object> map) {
        this.checkAndInitCommonPlugin();
        uniCollectRtnInspectCommonPlugin.initialize(map);
    }

    @Override
    public void start() {
        this.checkAndInitCommonPlugin();
        uniCollectRtnInspectCommonPlugin.start();
    }

    @Override
    public void stop() {
        this.checkAndInitCommonPlugin();
        uniCollectRtnInspectCommonPlugin.stop();
    }

    /**
     * Creates the delegate on first use, so any lifecycle method may arrive first, for example
     * getPluginType before initialize; every later call reuses the same instance.
     */
    private void checkAndInitCommonPlugin() {
        if (uniCollectRtnInspectCommonPlugin == null) {
            uniCollectRtnInspectCommonPlugin = new UniCollectRtnInspectCommonPlugin();
        }
    }

}
