/*
 * Left-click callback that receives the map view, the clicked topology object and the mouse event,
 * plus a name identifying the extension.
 */
package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;
import com.beldatra.external.topo.client.topobase.viewcomponent.TopoMapBaseIf;

import java.awt.event.MouseEvent;

public interface TopoLeftClickIF {
    void leftClick(TopoMapBaseIf view, ITopoObject imo,MouseEvent event);
    String getExtensionName();
}
