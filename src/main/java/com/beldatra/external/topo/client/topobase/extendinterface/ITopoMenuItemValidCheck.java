/*
 * Maps menu items to int status codes for one topology object, for several objects, or for a
 * background menu; the four RESULT_NEED constants, numbered 1 to 4, name those codes.
 */
package com.beldatra.external.topo.client.topobase.extendinterface;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

import javax.swing.JMenuItem;

public interface ITopoMenuItemValidCheck
{
	public final static int RESULT_NEED_SHOW = 1;
	public final static int RESULT_NEED_DISABLE = 2;
	public final static int RESULT_NEED_HIDE = 3;

    public final static int RESULT_NEED_ENABLE = 4;




	int[] getMenuItemStatus(ITopoObject topoObj, JMenuItem[] menuItms);

	int[] getMenuItemStatus(ITopoObject[] topoObjs, JMenuItem[] menuItms);

	int[] getBackGroudMenu(ITopoObject obj, JMenuItem[] menuItms);
}
