package com.beldatra.external.topo.client.topobase;

import com.beldatra.external.topo.client.topobase.struct.ifobj.ITopoObject;
import com.beldatra.external.topo.client.topobase.viewcomponent.TopoMapBaseIf;

import java.awt.event.MouseEvent;

/**
 * This interface defines no constants for the return value, so implementations must agree with the
 * caller on which int lets the default double-click handling continue.
 */
public interface TopoDubleClickIF {
	/**
     * mouse double click<br>
     * <p>mouse double click, the click event will terminat by the return int value</p>
     *
     * @param graph TopoMapBaseIf
     * @param obj ITopoObject
     * @param e MouseEvent
     * @return int: 决定是否继续执行系统默认的双击事件
     */
    public int doubleClick(TopoMapBaseIf graph, ITopoObject obj, MouseEvent e);
    
    //扩展名
    public String getExtensionName();
}
