/*
 * Stand-in for the collector query adapter's LldpInfoReq (outside code): which NE's LLDP neighbours to query.
 */
package com.puer.col.cbb.collector.queryadapter.model;

public class LldpInfoReq {
    private String meId;

    private String locMacAddress;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public String getLocMacAddress() {
        return locMacAddress;
    }

    public void setLocMacAddress(String locMacAddress) {
        this.locMacAddress = locMacAddress;
    }
}
