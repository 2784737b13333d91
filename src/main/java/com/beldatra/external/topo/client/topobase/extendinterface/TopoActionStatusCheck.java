/*
 * For a topology view, lists the names of the actions to hide and of those to disable.
 */
package com.beldatra.external.topo.client.topobase.extendinterface;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoView;


public interface TopoActionStatusCheck
{
	String[] getHiddenAction(ITopoView view);

	String[] getDisabledAction(ITopoView view);

}
