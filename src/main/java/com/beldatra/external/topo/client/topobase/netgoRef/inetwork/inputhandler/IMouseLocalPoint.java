package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler;

import java.awt.Point;

/**
 * 与鼠标事件有关系的接口，提供鼠标事件触发时鼠标所在位置的屏幕坐标（x,y）方法
 * @see ITopoMouseEvent
 * @see ITopoMouseWheelEvent 
 */
public interface IMouseLocalPoint {
	/**
     * 获取鼠标事件触发的点的屏幕坐标（x,y）
     * @return 鼠标事件触发的点
     */
    public abstract Point getPoint();
}
