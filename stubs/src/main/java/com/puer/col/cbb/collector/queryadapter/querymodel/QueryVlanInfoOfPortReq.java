/*
 * Stand-in for the collector query adapter's QueryVlanInfoOfPortReq (outside code): which port's VLANs to query.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryVlanInfoOfPortReq {
    private String meId;

    private String interfaceType;

    private String interfaceNumber;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public String getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public String getInterfaceNumber() {
        return interfaceNumber;
    }

    public void setInterfaceNumber(String interfaceNumber) {
        this.interfaceNumber = interfaceNumber;
    }
}
