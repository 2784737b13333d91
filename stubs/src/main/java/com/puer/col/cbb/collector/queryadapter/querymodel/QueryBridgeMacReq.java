/*
 * Stand-in for the collector query adapter's QueryBridgeMacReq (outside code): which NE's bridge MAC to query.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryBridgeMacReq {
    private String meId;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }
}
