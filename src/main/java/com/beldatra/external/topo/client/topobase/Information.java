/*
 * Returns an arbitrary information object for a given topo object.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

public interface Information {
	public Object getInformation(ITopoObject topo);
}
