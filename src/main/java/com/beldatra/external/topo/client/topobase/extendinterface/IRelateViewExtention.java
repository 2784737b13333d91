/*
 * Returns, as a string, the object related to a given topology node.
 */
package com.beldatra.external.topo.client.topobase.extendinterface;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoNode;

public interface IRelateViewExtention
{
	String getRelateObject(ITopoNode node);
}
