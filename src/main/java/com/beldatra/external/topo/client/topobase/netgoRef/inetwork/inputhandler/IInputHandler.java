package com.beldatra.external.topo.client.topobase.netgoRef.inetwork.inputhandler;

import com.beldatra.external.topo.client.topobase.netgoRef.inetwork.objects.IGraphObjectImp;

import java.awt.Cursor;

/**
 * 输入事件监听器接口
 * 
 */
public interface IInputHandler {
    /**
     * No-op adapter. Every callback returns false, which reports the event as not handled.
     * Subclasses override only the callbacks they need.
     */
    public static class InputHandler implements IInputHandler {
        public boolean mouseClicked(IGraphObjectImp applicationinstance1, String eventName,
            ITopoMouseEvent itopomouseevent) {
            // False tells the caller this handler did not consume the click.
            return false;
        }

        public boolean mousePressed(IGraphObjectImp applicationinstance, String eventName,
            ITopoMouseEvent itopomouseevent) {
            return false;
        }

        public boolean mouseReleased(IGraphObjectImp applicationinstance, String eventName,
            ITopoMouseEvent itopomouseevent) {
            return false;
        }

        public boolean mouseEntered(IGraphObjectImp applicationinstance, String eventName,
            ITopoMouseEvent itopomouseevent) {
            return false;
        }

        public boolean mouseExited(IGraphObjectImp applicationinstance, String eventName,
            ITopoMouseEvent itopomouseevent) {
            return false;
        }

        public boolean mouseDragged(IGraphObjectImp applicationinstance, String eventName,
            ITopoMouseEvent itopomouseevent) {
            return false;
        }

        public boolean mouseMoved(IGraphObjectImp applicationinstance, String eventName,
            ITopoMouseEvent itopomouseevent) {
            return false;
        }

        /**
         * The wheel callback takes ITopoMouseWheelEvent, not ITopoMouseEvent. Both types extend
         * only IMouseLocalPoint, so neither can be passed where the other is expected.
         */
        public boolean mouseWheelMoved(IGraphObjectImp applicationinstance,
            String eventName, ITopoMouseWheelEvent itopomousewheelevent) {
            return false;
        }

        /**
         * The key callbacks also return false, so key events are never consumed by default.
         */
        public boolean keyPressed(IGraphObjectImp applicationinstance, String eventName,
            ITopoKeyEvent itopokeyevent) {
            return false;
        }

        public boolean keyReleased(IGraphObjectImp applicationinstance, String eventName,
            ITopoKeyEvent itopokeyevent) {
            return false;
        }

        public boolean keyTyped(IGraphObjectImp applicationinstance, String eventName,
            ITopoKeyEvent itopokeyevent) {
            return false;
        }

        /**
         * A subclass that needs its own cursor overrides this method.
         */
        public Cursor getCursor() {
            // Null means this adapter defines no default cursor, so code reading it must allow for
            // null.
            return null;
        }
    }

    /**
     * 在部件中单击鼠标时，该事件被触发。
     * @param target 触发该事件的对象。
     * @param message 事件标识消息。
     * @param arg 事件参数。
     * @return 事件是否已被处理。
     */
    public abstract boolean mouseClicked(IGraphObjectImp target,
                                         String message, ITopoMouseEvent arg);

    /**
     * 当按下一个鼠标按钮时，该事件被触发。
     * @param target 触发该事件的对象。
     * @param message 事件标识消息。
     * @param arg 事件参数。
     * @return 事件是否已被处理。
     */
    public abstract boolean mousePressed(IGraphObjectImp target,
                                         String message, ITopoMouseEvent arg);

    /**
     * 当释放一个鼠标按钮时，该事件被触发
     * @param target 触发该事件的对象。
     * @param message 事件标识消息。
     * @param arg 事件参数。
     * @return 事件是否已被处理。
     */
    public abstract boolean mouseReleased(IGraphObjectImp target,
                                          String message, ITopoMouseEvent arg);

    /**
     * 当鼠标进入一个部件时，该事件被触发。
     * @param target 触发该事件的对象。
     * @param message 事件标识消息。
     * @param arg 事件参数。
     * @return 事件是否已被处理。
     */
    public abstract boolean mouseEntered(IGraphObjectImp target,
                                         String message, ITopoMouseEvent arg);

    /**
     * 当鼠标离开部件时，该事件被触发。
     * @param target 触发该事件的对象。
     * @param message 事件标识消息。
     * @param arg 事件参数。
     * @return 事件是否已被处理。
     */
    public abstract boolean mouseExited(IGraphObjectImp target, String message,
                                        ITopoMouseEvent arg);

    /**
     * 当移动鼠标时，该事件被触发。
     * @param target 触发该事件的对象。
     * @param message 事件标识消息。
     * @param arg 事件参数。
     * @return 事件是否已被处理。
     */
    public abstract boolean mouseMoved(IGraphObjectImp target, String message,
                                       ITopoMouseEvent arg);

    /**
     * 当按下鼠标按钮时，并伴随着鼠标移动，该事件被触发。
     * @param target 触发该事件的对象。
     * @param message 事件标识消息。
     * @param arg 事件参数。
     * @return 事件是否已被处理。
     */
    public abstract boolean mouseDragged(IGraphObjectImp target,
                                         String message, ITopoMouseEvent arg);

    /**
     * 当鼠标滚轮转动时，该事件被触发。
     * @param target 触发该事件的对象。
     * @param message 事件标识消息。
     * @param arg 事件参数。
     * @return 事件是否已被处理。
     */
    public abstract boolean mouseWheelMoved(IGraphObjectImp target,
                                            String message, ITopoMouseWheelEvent arg);

    /**
     * 当键按下时，该事件被触发。
     * @param target 触发该事件的对象。
     * @param message 事件标识消息。
     * @param arg 事件参数。
     * @return 事件是否已被处理。
     */
    public abstract boolean keyPressed(IGraphObjectImp target, String message,
                                       ITopoKeyEvent arg);

    /**
     * 当一个键被释放时，该事件被触发。
     * @param target 触发该事件的对象。
     * @param message 事件标识消息。
     * @param arg 事件参数。
     * @return 事件是否已被处理。
     */
    public abstract boolean keyReleased(IGraphObjectImp target, String message,
                                        ITopoKeyEvent arg);

    /**
     * 当键被按下并释放时，该事件被触发。
     * @param target 触发该事件的对象。
     * @param message 事件标识消息。
     * @param arg 事件参数。
     * @return 事件是否已被处理。
     */
    public abstract boolean keyTyped(IGraphObjectImp target, String message,
                                     ITopoKeyEvent arg);

    /**
     * 返回光标的默认显示。
     * @return 光标的默认显示。
     */
    public abstract Cursor getCursor();
}
