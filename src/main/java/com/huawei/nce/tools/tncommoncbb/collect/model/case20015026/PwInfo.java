package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

/**
 * Mutable record of pwIndex, pwId and tunnelIndexList, with the list stored as one string that
 * this class never parses. It has no equals or hashCode, so comparisons are by identity.
 */
public class PwInfo {

    private String pwIndex;

    private String pwId;

    private String tunnelIndexList;

    /**
     * Stores the values as given; null or empty strings are accepted unchanged.
     */
    public PwInfo(String pwIndex, String pwId, String tunnelIndexList) {
        this.pwIndex = pwIndex;
        this.pwId = pwId;
        this.tunnelIndexList = tunnelIndexList;
    }

    public String getPwIndex() {
        return pwIndex;
    }

    public String getPwId() {
        return pwId;
    }

    public String getTunnelIndexList() {
        return tunnelIndexList;
    }

    public void setPwIndex(String pwIndex) {
        this.pwIndex = pwIndex;
    }

    public void setPwId(String pwId) {
        this.pwId = pwId;
    }

    public void setTunnelIndexList(String tunnelIndexList) {
        this.tunnelIndexList = tunnelIndexList;
    }
}
