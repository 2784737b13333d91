/*
 * Named extension that returns a topology object's state text, with equipState acting on the same
 * object.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

public interface TpInsStatusDecoratorIF
{

	String getStateText(ITopoObject gno);

	void equipState(ITopoObject gno);

	String getExtensionName();
}
