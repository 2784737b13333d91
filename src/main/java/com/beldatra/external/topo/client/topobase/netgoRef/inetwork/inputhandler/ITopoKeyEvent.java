package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler;

import java.awt.event.KeyEvent;

/**
 * 键盘事件（KeyEvent）扩展接口。
 * @see java.awt.event.KeyEvent
 * 
 */
public interface ITopoKeyEvent {
  /**
   * 按键事件类型，扩展KeyEvent类。
   * 从键盘输入时对应的某个键值，此键值是与按键所对应的真实值。
   * 如：A键是VK_A，等同于java.awt.event.KeyEvent:getKeyCode
   * @return 返回键码
   * @See java.awt.event.KeyEvent:getKeyCode()
   * @See VK_* in java.awt.event.KeyEvent
   */
  public abstract int getKeyCode();

  /**
   * 按键事件类型，扩展KeyEvent类。
   * 等同于java.awt.event.KeyEvent:getKeyChar。
   * 从键盘输入时对应的某个键值，此键值是与按键所对应的修饰键(e.g. Shift and/or Control等）输入值。
   * 如：A键是a或者A，等同于java.awt.event.KeyEvent:getKeyChar
   * @return 返回键码，如果输入值非法，返回KeyEvent#CHAR_UNDEFINED
   * @See java.awt.event.KeyEvent:getKeyChar()
   * @See KeyEvent#CHAR_UNDEFINED
   */
  public abstract char getKeyChar();

  /**
   * 按键事件位置，扩展KeyEvent类。
   * 用键盘输入时存储当前键盘的位置，等同于java.awt.event.KeyEvent:getKeyLocation
   * @return 返回键盘的当前位置
   * @See java.awt.event.KeyEvent#KEY_LOCATION_UNKNOWN 
   */
  public abstract int getKeyLocation();

  /**
   * 按键事件类型，扩展KeyEvent类。
   * 同java.awt.event.KeyEvent
   * @return true表示本次按键事件为动作按键事件（ Action Key）,否则为false
   */
  public abstract boolean isActionKey();

  /**
   * 是否发生了Shift事件，扩展KeyEvent类。
   * 同java.awt.event.KeyEvent
   * @return true表示发生了Shift事件
   */
  public abstract boolean isShiftDown();

  /**
   * 是否发生了Ctrl事件，扩展KeyEvent类。
   * 同java.awt.event.KeyEvent
   * @return true表示发生了Ctrl事件
   */
  public abstract boolean isControlDown();

  /**
   * 是否发生了Meta事件，扩展KeyEvent类。
   * 同java.awt.event.KeyEvent
   * @return true表示发生了Meta事件
   */
  public abstract boolean isMetaDown();

  /**
   * 是否发生了Alt事件，扩展KeyEvent类。
   * 同java.awt.event.KeyEvent
   * @return true表示发生了Alt事件
   */
  public abstract boolean isAltDown();

  /**
   * 是否发生了AltGraph事件，扩展KeyEvent类。
   * 同java.awt.event.KeyEvent
   * @return true表示发生了AltGraph事件
   */
  public abstract boolean isAltGraphDown();

  /**
   * 返回值KeyEvent事件发生时的时间，扩展KeyEvent类。
   * 同java.awt.event.KeyEvent
   * @return 当前KeyEvent事件发生的时间（单位毫秒）
   */
  public abstract long getWhen();

  /**
   * 返回修饰键，扩展KeyEvent类。
   * 根据 KeyEvent 类修饰符的定义，
   * 修饰符返回的值是对应的KeyEvent字段的值。
   * @return 返回修饰键，修饰符编码见java.awt.event.InputEvent
   * @see java.awt.event.KeyEvent#getModifiers
   * @see java.awt.event.KeyEvent#getModifiersEx
   * @see java.awt.event.InputEvent
   * 
   */
  public abstract int getModifiers();

  /**
   * 返回扩展修饰键，扩展KeyEvent类。
   * 根据 KeyEvent 类修饰符的定义，
   * 扩展修饰符返回的值是对应的KeyEvent字段的值。
   * @return 返回扩展修饰键，扩展修饰符编码见java.awt.event.InputEvent
   * @see java.awt.event.KeyEvent#getModifiers
   * @see java.awt.event.KeyEvent#getModifiersEx
   * @see java.awt.event.InputEvent
   */
  public abstract int getModifiersEx();

  /**
   * 获取实现对象的底层源生java.awt.event.KeyEvent对象,该方法为内部使用。
   * @return java.awt.event.KeyEvent对象
   */
  public abstract KeyEvent getKeyEvent();
}
