/*
 * Stand-in for the collector query adapter's QueryLSWMacSummaryReq (outside code): which LAN switch's MAC summary
 * to query.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryLSWMacSummaryReq {
    private String meId;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }
}
