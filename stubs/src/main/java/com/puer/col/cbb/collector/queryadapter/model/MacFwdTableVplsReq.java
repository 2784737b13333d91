/*
 * Stand-in for the collector query adapter's MacFwdTableVplsReq (outside code): which VPLS MAC forwarding entry
 * of an NE to look up.
 */
package com.puer.col.cbb.collector.queryadapter.model;

public class MacFwdTableVplsReq {
    private String meID;

    private String macAddress;

    public String getMeID() {
        return meID;
    }

    public void setMeID(String meID) {
        this.meID = meID;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
