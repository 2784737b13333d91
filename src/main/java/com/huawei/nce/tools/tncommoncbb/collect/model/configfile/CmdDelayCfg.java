/*
 * Holds one command delay row as six text fields. Each is stored as given with no checks, so a
 * field that is never set stays null.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/CmdDelayConfig.csv: the delay before and after a command of an atom (params
 * and device type narrow it).
 */
public class CmdDelayCfg {
    private String collectAtomId;

    /**
     * The command name is held apart from the atom id, so each command of one atom can have its
     * own row.
     */
    private String cmdName;

    private String params;

    private String deviceType;

    /**
     * Both delays are kept as text rather than numbers. Converting them, choosing a unit, and
     * handling blank or non-numeric values are left to the code that reads them.
     */
    private String preDelayTime;

    private String postDelayTime;

    public String getCollectAtomId() {
        return collectAtomId;
    }

    public String getCmdName() {
        return cmdName;
    }

    public String getParams() {
        return params;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPreDelayTime() {
        return preDelayTime;
    }

    public String getPostDelayTime() {
        return postDelayTime;
    }

    public void setCollectAtomId(String collectAtomId) {
        this.collectAtomId = collectAtomId;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPreDelayTime(String preDelayTime) {
        this.preDelayTime = preDelayTime;
    }

    public void setPostDelayTime(String postDelayTime) {
        this.postDelayTime = postDelayTime;
    }
}
