/*
 * Builds the right-click popup menu for a single node or for an array of nodes.
 */
package com.beldatra.external.topo.client.topobase.treecomponent.itreecomponent;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoNode;

import javax.swing.JPopupMenu;

public interface ITreeMenu {
	
	JPopupMenu getRightPopupMenu(ITopoNode node);
	
	JPopupMenu getRightPopupMenu(ITopoNode[] nodes);
}
