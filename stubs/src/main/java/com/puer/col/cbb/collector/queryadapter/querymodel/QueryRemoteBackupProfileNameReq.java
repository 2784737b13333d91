/*
 * Stand-in for the collector query adapter's QueryRemoteBackupProfileNameReq (outside code): which NE's remote
 * backup profiles to query.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryRemoteBackupProfileNameReq {
    private String meId;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }
}
