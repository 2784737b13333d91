/*
 * Holds one command's collection result: the command text, its echo, two path strings, and a
 * numeric id that MsgDataMgr.addMsgData assigns. It is serializable and has no behavior beyond its
 * accessors.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata;

import java.io.Serializable;

/**
 * 用于封装某条命令的采集结果
 *
 */
public class MsgData implements Serializable {
    private static final long serialVersionUID = 20090909;

    /**
     * Stays 0 until MsgDataMgr.addMsgData numbers the object; ids there start at 1, so 0 means the
     * object was never added through a manager.
     */
    private int cmdId;

    /**
     * Defaults to an empty string only with the no-argument constructor; the four-argument
     * constructor stores whatever is passed, including null.
     */
    private String cmd = "";

    private String cmdEcho = "";

    private String cmdEchoPath;

    private String hfsPath;

    public MsgData() {
    }

    /**
     * Leaves cmdId at 0, so the id still has to come from MsgDataMgr.addMsgData.
     */
    public MsgData(String cmd, String cmdEcho, String cmdEchoPath, String hfsPath) {
        this.cmd = cmd;
        this.cmdEcho = cmdEcho;
        this.cmdEchoPath = cmdEchoPath;
        this.hfsPath = hfsPath;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getCmdId() {
        return cmdId;
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmdEcho() {
        return cmdEcho;
    }

    public void setCmdEcho(String cmdEcho) {
        this.cmdEcho = cmdEcho;
    }

    public String getCmdEchoPath() {
        return cmdEchoPath;
    }

    public void setCmdEchoPath(String cmdEchoPath) {
        this.cmdEchoPath = cmdEchoPath;
    }

    public String getHfsPath() {
        return hfsPath;
    }

    public void setHfsPath(String hfsPath) {
        this.hfsPath = hfsPath;
    }
}
