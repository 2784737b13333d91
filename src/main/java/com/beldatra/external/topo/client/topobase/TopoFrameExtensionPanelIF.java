/*
 * Extension panel for the topo frame: it exposes a Swing panel, an extension name and a system
 * menu name, a view type ID and a shortcut key, accepts requests carrying topo object lists, and
 * can be disposed.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;

import java.util.List;

import javax.swing.JPanel;

public interface TopoFrameExtensionPanelIF {

	public JPanel getExtensionPanel();
	
	public String getExtensionName();
	
	public String getSystemMenuName();
	
	public void putRequest(List<ITopoObject> lst,long ee);	
	
	public void dispose();
	
	/**

	* @Title: getViewTypeId

	* @Description:注册到此ID下的视图类型

	* @return
	 */
	public int getViewTypeId();
	
	public char getShortCutKey();
	
}
