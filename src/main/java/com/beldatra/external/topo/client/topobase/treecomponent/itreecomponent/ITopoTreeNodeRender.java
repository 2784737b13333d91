/*
 * Supplies the icon and label text a tree shows for each topology node.
 */
package com.beldatra.external.topo.client.topobase.treecomponent.itreecomponent;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoNode;

import javax.swing.ImageIcon;

public interface ITopoTreeNodeRender {
	
	ImageIcon getLabelIcon(ITopoNode node);
	
	String getText(ITopoNode node);
}
