/*
 * Abstract base for ITopoMenuItemValidCheck whose three methods each return null; a subclass
 * overrides the ones it implements, and callers must handle a null status array.
 */
package com.beldatra.external.topo.client.topobase.extendinterface;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

import javax.swing.JMenuItem;

public abstract class  TopoMenuItemValidCheck implements ITopoMenuItemValidCheck
{
	public int[] getMenuItemStatus(ITopoObject topoObj, JMenuItem[] menuItms)
	{
		return null;
	}

	public int[] getMenuItemStatus(ITopoObject[] topoObjs,
			JMenuItem[] menuItms)
	{
		return null;
	}

	public int[] getBackGroudMenu(ITopoObject obj, JMenuItem[] menuItms)
	{
		return null;
	}
}
