package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

/**
 * Mutable triple of strings (ifIndex, srvId and para3Id), set by the constructor and changeable
 * with setters; it has no equals or hashCode, so equality is by identity.
 */
public class VnniInfo {
    private String ifIndex;
    private String srvId;
    private String para3Id;

    /**
     * Stores the values unchecked; nulls are kept as given.
     */
    public VnniInfo(String ifIndex, String srvId, String para3Id) {
        this.ifIndex = ifIndex;
        this.srvId = srvId;
        this.para3Id = para3Id;
    }

    public String getIfIndex() {
        return ifIndex;
    }

    public String getSrvId() {
        return srvId;
    }

    public String getPara3Id() {
        return para3Id;
    }

    public void setIfIndex(String ifIndex) {
        this.ifIndex = ifIndex;
    }

    public void setSrvId(String srvId) {
        this.srvId = srvId;
    }

    public void setPara3Id(String para3Id) {
        this.para3Id = para3Id;
    }
}
