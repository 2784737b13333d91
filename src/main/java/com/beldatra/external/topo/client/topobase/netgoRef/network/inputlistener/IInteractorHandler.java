package com.beldatra.external.topo.client.topobase.netgoRef.network.inputlistener;

import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;

/**
 * 
 * @ClassName: 输入监听处理接口(父接口)
 * @Description: 输入监听处理接口(父接口)
 */
public interface IInteractorHandler
{
    /**
     * 鼠标事件监听器
     * 
     * @return MouseListener
     */
    MouseListener getMouseListener();
    
    /**
     * 鼠标拖动事件监听器
     * 
     * @return MouseMotionListener
     */
    MouseMotionListener getMouseMotionListener();
    
    /**
     * 鼠标滚动事件监听器
     * 
     * @return MouseWheelListener
     */
    MouseWheelListener getMouseWheelListener();
    
    /**
     * 键盘事件监听器
     * 
     * @return KeyListener
     */
    KeyListener getKeyListener();    
}
