/*
 * Stand-in for the collector query adapter's QueryLSWMacNumReq (outside code): which LAN switch interface's MAC
 * count to query.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryLSWMacNumReq {
    private String meId;

    private String ifName;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }
}
