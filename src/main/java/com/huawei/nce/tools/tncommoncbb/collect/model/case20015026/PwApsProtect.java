/*
 * Mutable triple of strings (pwApsId, workPw and portPw), set by the constructor and replaceable
 * through setters; it compares by identity only.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

public class PwApsProtect {
    private String pwApsId;

    private String workPw;

    private String portPw;

    /**
     * Parameter order is the id, then workPw, then portPw; all three are String, so a swapped call
     * still compiles.
     */
    public PwApsProtect(String pwApsId, String workPw, String portPw) {
        this.pwApsId = pwApsId;
        this.workPw = workPw;
        this.portPw = portPw;
    }

    public String getPwApsId() {
        return pwApsId;
    }

    public String getWorkPw() {
        return workPw;
    }

    public String getPortPw() {
        return portPw;
    }

    public void setPwApsId(String pwApsId) {
        this.pwApsId = pwApsId;
    }

    public void setWorkPw(String workPw) {
        this.workPw = workPw;
    }

    public void setPortPw(String portPw) {
        this.portPw = portPw;
    }
}
