package com.beldatra.external.topo.client.topobase.netgoRef.network.layout;

import com.beldatra.external.topo.client.topobase.netgoRef.network.NetworkIf;

/**
 * 布局策略接口。
 */
public interface ILayoutStrategy
{
    /**
     * 获取网络。
     * 
     * @return NetworkIf 网络
     */
    NetworkIf getNetwork();
    
    /**
     * 执行布局。
     */
    void performLayout();
}
