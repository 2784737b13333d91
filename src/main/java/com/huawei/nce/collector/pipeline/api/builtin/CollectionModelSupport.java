package com.huawei.nce.collector.pipeline.api.builtin;

import com.huawei.nce.collector.common.model.EnumProtocol;

import java.util.Set;

/**
 * <h1>采集模型显性支持</h1>
 * 为<b>采集模型</b>Parser显性的提供采集模型所支持的一些通用元素。
 * 
 */
public interface CollectionModelSupport {
    
    /**
     * <h1>显性的支持对象类型列表</h1>
     * 表示本插件目前所支持对象类型有哪些。
     * @return 对象类型列表
     */
    public Set<String> getSupportedObjectTypes();
    
    /**
     * <h1>显性的支持指标组列表</h1>
     * 表示本插件目前所支持指标组有哪些。
     * @param objectType 目标对象类型
     * @return 对应指标组列表
     */
    public Set<String> getSupportedMetricGroups(String objectType);
    
    
    /**
     * <h1>显性的支持网元列表</h1>
     * 表示本插件目前所支持网元类型有哪些。
     * @return 网元类型列表
     */
    public Set<String> getSupportedNeTypes();
    
    
    /**
     * <h1>显性的支持网元版本列表</h1>
     * 表示本插件目前针对某个特定网元类型所支持的网元版本有哪些。
     * @param strNeType 网元类型
     * @return 对应网元版本列表
     */
    public Set<String> getSupportedVersions(String strNeType);
    
   
    /**
     * <h1>支持的采集协议集</h1>
     * 通过本方法来确定支持该采集模型所需要的采集协议Connector。
     * @return 采集协议Connector
     */
    public Set<EnumProtocol> getNeededProtocols();
}
