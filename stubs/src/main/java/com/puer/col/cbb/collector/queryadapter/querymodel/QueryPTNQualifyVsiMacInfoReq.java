/*
 * Stand-in for the collector query adapter's QueryPTNQualifyVsiMacInfoReq (outside code): which VSI's MAC entries
 * of a PTN NE to query.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryPTNQualifyVsiMacInfoReq {
    private String meId;

    private String vsiName;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public String getVsiName() {
        return vsiName;
    }

    public void setVsiName(String vsiName) {
        this.vsiName = vsiName;
    }
}
