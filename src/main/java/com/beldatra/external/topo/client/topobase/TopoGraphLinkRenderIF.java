/*
 * Named rendering extension that receives a topo link through equipGraphLink.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoLink;

public interface TopoGraphLinkRenderIF {

	void equipGraphLink(ITopoLink link);

	/**
	 * 扩展方法标示，
	 * 如果多个实现类，每个实现类不同的名称区分.
	 * 
	 * @return:String
	 * */
	public String getExtensionName();
}
