/*
 * Stand-in for the collector query adapter's BrasInfUserInfoReq (outside code): which NE's BRAS interface users
 * to query.
 */
package com.puer.col.cbb.collector.queryadapter.model;

public class BrasInfUserInfoReq {
    private String meId;

    private String interfaceName;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }
}
