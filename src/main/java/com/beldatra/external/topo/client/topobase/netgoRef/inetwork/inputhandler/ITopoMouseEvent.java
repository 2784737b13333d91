package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler;

import java.awt.event.MouseEvent;

/**
 * 鼠标事件对象。包括鼠标单击、右键、按下、释放动作触发、鼠标进入/
 * 离开组分的界限动作触发、鼠标移动动作触发、鼠标拖动动作触发等基本
 * 鼠标动作产生的事件判断条件和鼠标相关信息。
 * @see IMouseLocalPoint
 *      获取鼠标发生事件时的屏幕坐标
 * @see java.awt.event.MouseEvent
 */
public interface ITopoMouseEvent extends IMouseLocalPoint {
    /**
     * 获取此事件的鼠标单击次数。
     * 此方法对方法java.awt.event.MouseEvent.getClickCount的扩展
     * @return 鼠标单击的次数
     * @see java.awt.event.MouseEvent#getClickCount()
     */
    int getClickCount();

    /**
     * 获取此事件发出的鼠标键值。
     * 此方法对方法java.awt.event.MouseEvent.getButton
     * 的扩展，对于无按键时与java.awt.event.MouseEvent#NOBUTTON 保持一致
     * @return 应该与下列常量之一<br>
     * MouseEvent.NOBUTTON <br>
     * MouseEvent.BUTTON1 <br>
     * MouseEvent.BUTTON2 <br>
     * MouseEvent.BUTTON3 <br>
     * @see java.awt.event.MouseEvent#getButton()
     * 
     */
    int getButton();

    /**
     * 表示是否应该显示该组分的弹出菜单（如果有的话） 
     * 此扩展方法对java.awt.event.MouseEvent.isPopupTrigger的扩展。
     * @return 为true表示该事件为弹出菜单触发事件，否则为false
     * @see java.awt.event.MouseEvent#isPopupTrigger()
     */
    boolean isPopupTrigger();

    /**
     * 修饰键的状态，同java.awt.event.MouseEvent
     * @return 若按下Shift键，则为true，否则，为false
     * @see java.awt.event.MouseEvent#isShiftDown()
     * @see java.awt.event.MouseEvent#getModifiersEx()
     */
    boolean isShiftDown();

    /**
     * 修饰键的状态，同java.awt.event.MouseEvent
     * @return 若按下Ctrl键，则为true，否则，为false 
     * @see java.awt.event.MouseEvent#isControlDown()
     * @see java.awt.event.MouseEvent#getModifiersEx()
     */
    boolean isControlDown();

    /**
     * 修饰键的状态，同java.awt.event.MouseEvent
     * @return 若Meta修饰键按下，则为true，否则，为false 
     * @see java.awt.event.MouseEvent#isMetaDown()
     * @see java.awt.event.MouseEvent#getModifiersEx()
     */
    boolean isMetaDown();

    /**
     * 修饰键的状态，同java.awt.event.MouseEvent
     * @return 若按下Alt键，则为true，否则，为false 
     * @see java.awt.event.MouseEvent#isAltDown()
     * @see java.awt.event.MouseEvent#getModifiersEx()
     */
    boolean isAltDown();

    /**
     * 修饰键的状态，同java.awt.event.MouseEvent
     * @return 若按下AltGraph键，则为true，否则，为false 
     * @see java.awt.event.MouseEvent#isAltGraphDown()
     * @see java.awt.event.MouseEvent#getModifiersEx()
     */
    boolean isAltGraphDown();

    /**
     * 事件发生的时间，该方法同java.awt.event.MouseEvent
     * @return 以毫秒为单位的时间
     * @see java.awt.event.MouseEvent#getWhen()
     */
    long getWhen();

    /**
     * 获取修饰键和按钮，同java.awt.event.MouseEvent
     * @return 事件发生时的修饰键
     * @see java.awt.event.MouseEvent#getModifiers()
     * @see java.awt.Event#ALT_MASK
     * @see java.awt.Event#CTRL_MASK
     * @see java.awt.Event#META_MASK
     * @see java.awt.Event#SHIFT_MASK
     * @see java.awt.event.InputEvent#BUTTON1_MASK
     * @see java.awt.event.InputEvent#BUTTON2_MASK
     * @see java.awt.event.InputEvent#BUTTON3_MASK
     */
    int getModifiers();

    /**
     * 获取扩展的修饰键和按钮，同java.awt.event.MouseEvent
     * @return 事件发生时的扩展修饰键
     * @see java.awt.event.MouseEvent#getModifiersEx()
     * @see java.awt.Event#ALT_MASK
     * @see java.awt.Event#CTRL_MASK
     * @see java.awt.Event#META_MASK
     * @see java.awt.Event#SHIFT_MASK
     * @see java.awt.event.InputEvent#BUTTON1_MASK
     * @see java.awt.event.InputEvent#BUTTON2_MASK
     * @see java.awt.event.InputEvent#BUTTON3_MASK
     */
    int getModifiersEx();

    /**
     * 获取实现对象的底层源生java.awt.event.MouseEvent对象,
     * <br>该方法为内部使用
     * @return java.awt.event.MouseEvent对象
     * @see java.awt.event.MouseEvent
     */
    MouseEvent getMouseEvent();
}
