/*
 * Mutable holder for three strings: tunnelList, pwId and pwApsVal. The tunnelList is kept as a
 * single string and is never parsed or split here. Instances compare by identity.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

public class PwApsValue {

    private String tunnelList;

    private String pwId;

    private String pwApsVal;

    /**
     * The order is tunnelList, pwId, pwApsVal; every parameter is a String, so a misordered call
     * still compiles.
     */
    public PwApsValue(String tunnelList, String pwId, String pwApsVal) {
        this.tunnelList = tunnelList;
        this.pwId = pwId;
        this.pwApsVal = pwApsVal;
    }

    public String getTunnelList() {
        return tunnelList;
    }

    public String getPwId() {
        return pwId;
    }

    public String getPwApsVal() {
        return pwApsVal;
    }

    public void setTunnelList(String tunnelList) {
        this.tunnelList = tunnelList;
    }

    public void setPwId(String pwId) {
        this.pwId = pwId;
    }

    public void setPwApsVal(String pwApsVal) {
        this.pwApsVal = pwApsVal;
    }
}
