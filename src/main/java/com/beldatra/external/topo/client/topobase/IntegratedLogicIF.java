/*
 * Named extension that links the map and the tree component for the current view: one method goes
 * from map to tree, another from tree to map, and a third acts on an x, y position in that view.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoView;
import com.beldatra.external.topo.client.topobase.treecomponent.ITreeComponent;
import com.beldatra.external.topo.client.topobase.viewcomponent.TopoMapBaseIf;

public interface IntegratedLogicIF
{
  public void iMap2Network(TopoMapBaseIf topoMap, ITreeComponent ableTreeModel, ITopoView currentView);

  public void iNetwork2Map(ITreeComponent ableTreeModel, TopoMapBaseIf topoMap, ITopoView currentView);

  public void iLocation2Topo(ITopoView currentView, int x, int y);

  public String getExtensionName();
}
