package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoLink;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoNode;

/**
 * Node alarms and link alarms are separate methods, so an implementation must provide both even if
 * one of them does nothing.
 */
public interface TopoGraphAlarmRenderIF {
	/**
	 * equipment node alarm<br>
	 * 
	 * @param node
	 *            the graph node of the scene graph
	 */
	public void equipNodeAlarm(ITopoNode node);

	/**
	 * equipment link alarm<br>
	 * 
	 * @param link
	 *            the graph link of the scene graph
	 */
	public void equipLinkAlarm(ITopoLink link);

	/**
	 * 扩展方法标示，
	 * 如果多个实现类，每个实现类不同的名称区分.
	 * 
	 * @return:String
	 * */
	public String getExtensionName();

}
