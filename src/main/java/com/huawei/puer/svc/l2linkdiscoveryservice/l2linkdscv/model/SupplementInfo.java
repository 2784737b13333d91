/*
 * Plain holder of source and sink MAC addresses with VLAN, ifID, oltId and meId strings, set and
 * read only through getters and setters. It has no JSON annotations or validation, and every field
 * is null until set.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

public class SupplementInfo {

    /**
     * srcMacAddress and snkMacAddress are independent strings, and nothing here normalizes their
     * format or letter case.
     */
    private String srcMacAddress;
    private String snkMacAddress;
    private String vlanId;
    private String ifID;
    private String oltId;
    private String meId;

    public String getSrcMacAddress() {
        return srcMacAddress;
    }

    public String getSnkMacAddress() {
        return snkMacAddress;
    }

    public String getVlanId() {
        return vlanId;
    }

    public String getIfID() {
        return ifID;
    }

    public String getOltId() {
        return oltId;
    }

    public String getMeId() {
        return meId;
    }

    public void setSrcMacAddress(String srcMacAddress) {
        this.srcMacAddress = srcMacAddress;
    }

    public void setSnkMacAddress(String snkMacAddress) {
        this.snkMacAddress = snkMacAddress;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public void setIfID(String ifID) {
        this.ifID = ifID;
    }

    public void setOltId(String oltId) {
        this.oltId = oltId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }
}
