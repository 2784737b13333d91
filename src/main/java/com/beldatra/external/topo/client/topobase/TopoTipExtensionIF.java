/*
 * Gives a topology object separate tooltip text for the map and for the tree, under a named
 * extension.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

public interface TopoTipExtensionIF
{
	String getMapTip(ITopoObject gno);

	String getTreeTip(ITopoObject gno);

	String getExtensionName();
}
