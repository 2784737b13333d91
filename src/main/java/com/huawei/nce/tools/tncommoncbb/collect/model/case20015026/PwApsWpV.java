package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

/**
 * Mutable triple of strings (workPw, protPw and pwapsId) with the id last, unlike PwApsProtect,
 * whose constructor takes its id first. Equality is by identity only.
 */
public class PwApsWpV {
    private String workPw;

    private String protPw;

    private String pwapsId;

    /**
     * All three parameters are String, so only their position keeps workPw, protPw and pwapsId
     * apart.
     */
    public PwApsWpV(String workPw, String protPw, String pwapsId) {
        this.workPw = workPw;
        this.protPw = protPw;
        this.pwapsId = pwapsId;
    }

    public String getWorkPw() {
        return workPw;
    }

    public String getProtPw() {
        return protPw;
    }

    public String getPwapsId() {
        return pwapsId;
    }

    public void setWorkPw(String workPw) {
        this.workPw = workPw;
    }

    public void setProtPw(String protPw) {
        this.protPw = protPw;
    }

    public void setPwapsId(String pwapsId) {
        this.pwapsId = pwapsId;
    }
}
