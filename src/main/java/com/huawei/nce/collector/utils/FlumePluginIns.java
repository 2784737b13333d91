/*
 * Holds the pipeline's plugin instances: event-driven input, interceptor, output, source manager
 * and collector version. It is one ShareCenter-stored object, created by register() and read
 * through getInstance(). Every field stays null until its setter runs, so the getters can return
 * null early in startup.
 */
package com.huawei.nce.collector.utils;

import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.input.IEventDrivenInput;
import com.huawei.nce.collector.constants.intercept.IInterceptor;
import com.huawei.nce.collector.pipeline.share.ShareCenter;
import com.huawei.nce.collector.source.EventDrivenSourceManagerAdaptor;

/**
 * 插件实例
 * 保存全过程流数据所需插件实例
 */
public final class FlumePluginIns {

    /**
     * Null until setInputPlugin is called.
     */
    private IEventDrivenInput inputPlugin = null;

    /**
     * Null until setFilterPlugin is called.
     */
    private IInterceptor filterPlugin = null;

    /**
     * Null until setOutputPlugin is called.
     */
    private IOutput outputPlugin = null;

    /**
     * Null until setSourceManager is called.
     */
    private EventDrivenSourceManagerAdaptor sourceManager;

    /**
     * 版本
     */
    private CollectorVersion version;

    /**
     * Instances come only from register().
     */
    private FlumePluginIns() {
    }

    /**
     * The result depends on register() having stored an instance in ShareCenter.
     */
    public static FlumePluginIns getInstance() {
        return (FlumePluginIns) ShareCenter.getContentFromCenter(FlumePluginIns.class);
    }

    /**
     * 注册实例
     */
    public static void register() {
        // A fresh object with every plugin field null.
        FlumePluginIns flumePluginIns = new FlumePluginIns();
        ShareCenter.addContentToCenter(FlumePluginIns.class, flumePluginIns);
    }

    /**
     * 获取输入插件实例
     *
     * @return 输入插件实例
     */
    public IEventDrivenInput getInputPlugin() {
        return inputPlugin;
    }

    /**
     * 获取过滤插件实例
     *
     * @return 过滤插件实例
     */
    public IInterceptor getFilterPlugin() {
        return filterPlugin;
    }

    /**
     * 获取输出插件实例
     *
     * @return 输出插件实例
     */
    public IOutput getOutputPlugin() {
        return outputPlugin;
    }

    /**
     * Null until setSourceManager is called.
     */
    public EventDrivenSourceManagerAdaptor getSourceManager() {
        return sourceManager;
    }

    /**
     * C00 or C10
     *
     * @return CollectorVersion
     */
    public CollectorVersion getVersion() {
        return version;
    }

    /**
     * 设置输入插件实例
     *
     * @param inputPlugin 输入插件实例
     */
    public void setInputPlugin(IEventDrivenInput inputPlugin) {
        this.inputPlugin = inputPlugin;
    }

    /**
     * 设置过滤插件实例
     *
     * @param filterPlugin 过滤插件实例
     */
    public void setFilterPlugin(IInterceptor filterPlugin) {
        this.filterPlugin = filterPlugin;
    }

    /**
     * 设置输出插件实例
     *
     * @param outputPlugin 输出插件实例
     */
    public void setOutputPlugin(IOutput outputPlugin) {
        this.outputPlugin = outputPlugin;
    }

    /**
     * 设置SourceManager
     * @param sourceManager EventDrivenSourceManagerAdaptor
     */
    public void setSourceManager(EventDrivenSourceManagerAdaptor sourceManager) {
        this.sourceManager = sourceManager;
    }

    /**
     * 设置Source版本
     *
     * @param version CollectorVersion
     */
    public void setVersion(CollectorVersion version) {
        this.version = version;
    }
}
