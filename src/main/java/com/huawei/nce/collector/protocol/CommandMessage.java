/*
 * Mutable holder for a message string, two path strings and a large-message flag, with no logic of
 * its own. Any link between the flag and which field is filled is kept by callers. msg starts as
 * an empty string, so getMsg returns null only if setMsg(null) was called.
 */
package com.huawei.nce.collector.protocol;

public class CommandMessage {
    // 消息内容
    private String msg = "";
    // 大消息路径
    private String msgPath;
    // 默认消息路径
    private String defaultMsgPath;
    // 是否大消息
    private boolean isLargeMsg;

    public boolean isLargeMsg() {
        return isLargeMsg;
    }

    public void setLargeMsg(boolean islargeMsg) {
        this.isLargeMsg = islargeMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgPath() {
        return msgPath;
    }

    public void setMsgPath(String msgPath) {
        this.msgPath = msgPath;
    }

    public String getDefaultMsgPath() {
        return defaultMsgPath;
    }

    public void setDefaultMsgPath(String defaultMsgPath) {
        this.defaultMsgPath = defaultMsgPath;
    }
}
