/*
 * Contract for laying out components as a tree with default properties.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.layout;

public interface ITreeLayoutStrategyImp{	
    /**
     * 使用默认属性执行布局，将部件显示为Tree形。
     */
    void performLayout();
}
