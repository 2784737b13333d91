package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoNode;

/**
 * The node counterpart of TopoGraphLinkRenderIF, following the same extension-name rule.
 */
public interface TopoGraphNodeRenderIF {
	/**
	 * equipment node<br>
	 * 
	 * @param node
	 *            the graph node of the scene graph
	 */
	public void equipGraphNode(ITopoNode node);
	
	/**
	 * 扩展方法标示，
	 * 如果多个实现类，每个实现类不同的名称区分.
	 * 
	 * @return:String
	 * */
	public String getExtensionName();
}
