/*
 * Stand-in for the collector query adapter's QueryVsiNaMaReq (outside code): which NE's VSI names to query.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryVsiNaMaReq {
    private String meid;

    public String getMeid() {
        return meid;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }
}
