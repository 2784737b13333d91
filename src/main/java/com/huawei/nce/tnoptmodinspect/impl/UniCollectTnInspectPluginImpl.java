package com.huawei.nce.tnoptmodinspect.impl;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.DataEvent;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.spi.input.builtin.BuiltinInputCmdPlugin;

import java.util.List;
import java.util.Map;

/**
 * UniCollectTnInspectPluginImpl extends BuiltinInputCmdPlugin
 *
 */
public class UniCollectTnInspectPluginImpl extends BuiltinInputCmdPlugin {
    /**
     * Created lazily, so every overridden method calls checkAndInitCommonPlugin first. One
     * instance serves all calls, which keeps the script context from a collection available to
     * stop().
     */
    private UniCollectTnInspectCommonPlugin uniCollectTnInspectCommonPlugin;

    /**
     * Data collection and analysis.
     *
     * @param taskContext pipeline data
     * @param sessionMap  session
     * @return processed data
     * @throws PipelineTaskRunException exception
     */
    @Override
    public DataEvent onCollection(PipelinePluginContext taskContext, Map<EnumProtocol, CommandSender> sessionMap)
            throws PipelineTaskRunException {
        // The sync collection stores its script context in the shared delegate, so a later stop()
        // acts on that context.
        checkAndInitCommonPlugin();
        return uniCollectTnInspectCommonPlugin.syncCollection(taskContext, sessionMap);
    }

    /**
     * Get the capability model supported by the plugin.
     *
     * @param data pipeline data
     * @return capability model
     */
    @Override
    public CollectionModelSupport getModelSupport(PipelinePluginContext data) {
        checkAndInitCommonPlugin();
        return uniCollectTnInspectCommonPlugin.getModelSupport(data);
    }

    /**
     * Get the plug-in type.
     *
     * @return plugin type
     */
    @Override
    public PipelinePluginType getPluginType() {
        checkAndInitCommonPlugin();
        return uniCollectTnInspectCommonPlugin.getPluginType();
    }

    /**
     * required by pipeline design phase
     *
     * @return list of PluginConfigurableParam
     */
    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        checkAndInitCommonPlugin();
        return uniCollectTnInspectCommonPlugin.getDesigningParamItems();
    }

    /**
     * required by pipeline running phase
     *
     * @return list of PluginConfigurableParam
     */
    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        checkAndInitCommonPlugin();
        return uniCollectTnInspectCommonPlugin.getRunningParamItems();
    }

    /**
     * Initialize, called by pipeline lib upon launching plugin
     *
     * @param initParams init data
     * @throws PipelineTaskRunException exception
     */
    @Override
    public void initialize(Map<String, Object> initParams) throws PipelineTaskRunException {
        checkAndInitCommonPlugin();
        uniCollectTnInspectCommonPlugin.initialize(initParams);
    }

    /**
     * Start plugin instance, called by pipeline lib upon launching plugin
     *
     * @throws PipelineTaskRunException exception
     */
    @Override
    public void start() throws PipelineTaskRunException {
        checkAndInitCommonPlugin();
        uniCollectTnInspectCommonPlugin.start();
    }

    /**
     * Stop plugin instance, called by pipeline lib upon terminating plugin
     *
     * @throws PipelineTaskRunException exception
     */
    @Override
    public void stop() throws PipelineTaskRunException {
        // When stop() is the first call, it creates a fresh delegate and stops with a null script
        // context.
        checkAndInitCommonPlugin();
        uniCollectTnInspectCommonPlugin.stop();
    }

    /**
     * Creates the delegate on first use and reuses it afterward. Whichever lifecycle method the
     * pipeline calls first triggers the creation.
     */
    private void checkAndInitCommonPlugin() {
        if (this.uniCollectTnInspectCommonPlugin == null) {
            this.uniCollectTnInspectCommonPlugin = new UniCollectTnInspectCommonPlugin();
        }
    }
}
