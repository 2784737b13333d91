/*
 * Defines a tree view of topology nodes. Callers initialise it around a selected id, open and
 * select nodes by id, and read the current selection back as ITopoNode objects. They can also plug
 * in a node renderer, popup menus, a tooltip extension, and listeners for mouse, key, open and
 * selection events.
 */
package com.beldatra.external.topo.client.topobase.treecomponent;

import com.beldatra.external.topo.client.topobase.TopoTipExtensionIF;
import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoNode;
import com.beldatra.external.topo.client.topobase.treecomponent.itreecomponent.IOpenListener;
import com.beldatra.external.topo.client.topobase.treecomponent.itreecomponent.ISelectionListener;
import com.beldatra.external.topo.client.topobase.treecomponent.itreecomponent.ITopoTreeNodeRender;
import com.beldatra.external.topo.client.topobase.treecomponent.itreecomponent.ITreeMenu;

import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

public interface ITreeComponent {
	
	void initTree(int selectId);
	
	void stop();
	
	void open(int selectId);

	List<ITopoNode> getSelectedNodes();
	
	void setTipExtIf(TopoTipExtensionIF extension);
	
	/**
	 * Takes a list of ids to select several nodes at once; the int overload below selects a single
	 * id.
	 */
	void setSelectNodes(List<Integer> selectedIdList);
	
	void setSelectNodes(int selectId);
	
	void sort(boolean isSort);
	
	void refresh();
	
	void repaint();
	
	void setTreeNodeRenderer(ITopoTreeNodeRender tr);
	
	void addTreePopupMenu(ITreeMenu menu);
	
	void addMouseListener(MouseListener listener);
	
	void removeMouseListener(MouseListener listener);
	
	void addKeyListener(KeyListener listener);
	
	void removeKeyListener(KeyListener listener);
	
    void addOpenListener(IOpenListener listener);

    void removeOpenListener(IOpenListener listener);

    void addSelectionListener(ISelectionListener listener);

    void removeSelectionListener(ISelectionListener listener);

    /**
     * Binds the given AbstractAction to a key code, registered under the action key string.
     */
    void registerKeyAction(int keyCode,String actionKey,AbstractAction action);

    ArrayList<IOpenListener> getAllOpenListener();
    
    void setTreeTableFocus();
    
    void setTreeHeight(int height);
	
	void addTreeData(int dataId);
	
    void scrollToSelectedNode();
    
    void clear();


}
