/*
 * Contract for applying a radial tree layout with default properties.
 */
package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.layout;

public interface IRadialTreeLayoutStrategyImp{
	
	/**
	 * 使用默认属性执行布局，
	 * 将Tree形显示在Radial格式下。
	 */
	void performLayout();
		
}
