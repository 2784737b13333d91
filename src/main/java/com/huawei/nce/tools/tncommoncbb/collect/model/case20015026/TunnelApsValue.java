package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

/**
 * Mutable holder of workOut, protectOut, pwId and pgId. It shares the workOut, protectOut and pgId
 * names with TunnelApsProtect but has no in-side fields. Setters change the fields freely, and
 * comparisons are by identity.
 */
public class TunnelApsValue {

    private String workOut;

    private String protectOut;

    private String pwId;

    private String pgId;

    /**
     * Every parameter is a String, so call sites must keep the order workOut, protectOut, pwId,
     * pgId.
     */
    public TunnelApsValue(String workOut, String protectOut, String pwId, String pgId) {
        this.workOut = workOut;
        this.protectOut = protectOut;
        this.pwId = pwId;
        this.pgId = pgId;
    }

    public String getWorkOut() {
        return workOut;
    }

    public String getProtectOut() {
        return protectOut;
    }

    public String getPwId() {
        return pwId;
    }

    public String getPgId() {
        return pgId;
    }

    public void setWorkOut(String workOut) {
        this.workOut = workOut;
    }

    public void setProtectOut(String protectOut) {
        this.protectOut = protectOut;
    }

    public void setPwId(String pwId) {
        this.pwId = pwId;
    }

    public void setPgId(String pgId) {
        this.pgId = pgId;
    }
}
