/*
 * Named extension that builds Swing popup menus for one topology object, for several selected
 * objects, and for a background menu given an object.
 */
package com.beldatra.external.topo.client.topobase.extendinterface;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

import javax.swing.JPopupMenu;

public interface IPopupMenuSupportor
{
	JPopupMenu getPopupMenu(ITopoObject topoObj);

	JPopupMenu getPopupMenu(ITopoObject[] topoObjs);

	JPopupMenu getBackGroudMenu(ITopoObject obj);
	String getExtensionName();

}
