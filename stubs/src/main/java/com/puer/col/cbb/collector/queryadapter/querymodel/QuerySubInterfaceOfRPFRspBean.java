/*
 * Stand-in for the collector query adapter's QuerySubInterfaceOfRPFRspBean (outside code): one VRRP id and state.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QuerySubInterfaceOfRPFRspBean {
    private String vrrpId;

    private String state;

    public String getVrrpId() {
        return vrrpId;
    }

    public void setVrrpId(String vrrpId) {
        this.vrrpId = vrrpId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
