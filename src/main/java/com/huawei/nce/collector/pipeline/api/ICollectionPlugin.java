package com.huawei.nce.collector.pipeline.api;

import com.huawei.nce.collector.pipeline.model.PipelinePluginType;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;

import java.util.List;

/**
 * <h1>流水线采集插件</h1>
 * 本插件用来定义对于一个采集插件的基本行为。
 * 
 */
public interface ICollectionPlugin extends ILifeCycle {
    
    /**
     * <h1>本插件的插件类型</h1>
     * @return 插件类型
     */
    public PipelinePluginType getPluginType();
    
    
    /**
     * <h1>设计态的插件参数项列表</h1>
     * @return 插件参数项数组
     */
    public List<PluginConfigurableParam> getDesigningParamItems();
    
    
    /**
     * <h1>运行态的插件参数项列表</h1>
     * @return 插件参数项数组
     */
    public List<PluginConfigurableParam> getRunningParamItems();
    
}
