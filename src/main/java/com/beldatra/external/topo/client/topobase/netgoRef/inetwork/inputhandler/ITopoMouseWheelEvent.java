package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler;

import java.awt.event.MouseWheelEvent;

/**
 * 鼠标滚动轮（wheel）事件对象<br>
 * @see ITopoMouseEvent
 * @see java.awt.event.MouseWheelEvent
 */
public interface ITopoMouseWheelEvent extends IMouseLocalPoint {
    /**
     * 获取此事件的鼠标单击次数。
     * 此方法对方法java.awt.event.MouseEvent.getClickCount的扩展<br>
     * @return 鼠标单击的次数
     * @see java.awt.event.MouseEvent#getClickCount()
     */
    int getClickCount();

    /**
     * 获取此事件发出的鼠标键值。
     * 此方法对方法java.awt.event.MouseEvent.getButton
     * 的扩展，对于无按键时与java.awt.event.MouseEvent#NOBUTTON 保持一致<br>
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
     * 表示是否应该显示该组分的弹出菜单（如果有的话） ，
     * 此扩展方法对java.awt.event.MouseEvent.isPopupTrigger的扩展。<br>
     * @return 为true表示该事件为弹出菜单触发事件，否则为false<br>
     * @see java.awt.event.MouseEvent#isPopupTrigger()
     */
    boolean isPopupTrigger();

    /**
     * 修饰键的状态，同java.awt.event.MouseEvent
     * @return 若按下Shift键，则为true，否则，为false<br>
     * @see java.awt.event.MouseEvent#isShiftDown()
     * @see java.awt.event.MouseEvent#getModifiersEx()
     */
    boolean isShiftDown();

    /**
     * 修饰键的状态，同java.awt.event.MouseEvent
     * @return 若按下Ctrl键，则为true，否则，为false <br>
     * @see java.awt.event.MouseEvent#isControlDown()
     * @see java.awt.event.MouseEvent#getModifiersEx()
     */
    boolean isControlDown();

    /**
     * 修饰键的状态，同java.awt.event.MouseEvent
     * @return 若Meta修饰键按下，则为true，否则，为false <br>
     * @see java.awt.event.MouseEvent#isMetaDown()
     * @see java.awt.event.MouseEvent#getModifiersEx()
     */
    boolean isMetaDown();

    /**
     * 修饰键的状态，同java.awt.event.MouseEvent
     * @return 若按下Alt键，则为true，否则，为false <br>
     * @see java.awt.event.MouseEvent#isAltDown()
     * @see java.awt.event.MouseEvent#getModifiersEx()
     */
    boolean isAltDown();

    /**
     * 修饰键的状态，同java.awt.event.MouseEvent
     * @return 若按下AltGraph键，则为true，否则，为false <br>
     * @see java.awt.event.MouseEvent#isAltGraphDown()
     * @see java.awt.event.MouseEvent#getModifiersEx()
     */
    boolean isAltGraphDown();

    /**
     * 事件发生的时间，该方法同java.awt.event.MouseEvent
     * @return 以毫秒为单位的时间<br>
     * @see java.awt.event.MouseEvent#getWhen()
     */
    long getWhen();

    /**
     * 获取修饰键和按钮，同java.awt.event.MouseEvent
     * @return 事件发生时的修饰键<br>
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
     * 获取扩展的修饰键和按钮<br>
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
     * 得到滚轮的滚动类型，WHEEL_UNIT_SCROLL表示按单位滚动，
     * WHEEL_BLOCK_SCROLL表示按页面滚动。<br>
     * @return WHEEL_UNIT_SCROLL或WHEEL_BLOCK_SCROLL
     * @see java.awt.event.MouseWheelEvent#getScrollType()
     */
    int getScrollType();

    /**
     * 返回滚轮每转动一格要滚动的单位数，滚动类型为WHEEL_UNIT_SCROLL时有效。<br>
     * 扩展支持对应方法java.awt.event.MouseWheelEvent.getScrollAmount<br>
     * @return 滚动的单位数
     * @see #getScrollType()
     * @see java.awt.event.MouseWheelEvent#getScrollAmount()
     */
    int getScrollAmount();

    /**
     * 返回滚轮的转动值。<br>
     * @return 返回转动值
     * @see java.awt.event.MouseWheelEvent#getWheelRotation()
     */
    int getWheelRotation();

    /**
     * 返回单元向上或向下滚动的次数。
     * @return 返回单元向上或向下滚动的次数。<br>
     * @see java.awt.event.MouseWheelEvent#getUnitsToScroll()
     */
    int getUnitsToScroll();

    /**
     * 返回底层的java.awt.event.MouseWheelEvent对象,此函数为内部使用。<br>
     * @return java.awt.event.MouseWheelEvent
     */
    MouseWheelEvent getMouseEvent();
}
