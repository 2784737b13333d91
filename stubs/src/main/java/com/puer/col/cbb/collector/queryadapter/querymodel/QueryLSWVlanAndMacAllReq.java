/*
 * Stand-in for the collector query adapter's QueryLSWVlanAndMacAllReq (outside code): which LAN switch interface's
 * VLAN/MAC entries (all VLANs) to query.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryLSWVlanAndMacAllReq {
    private String meId;

    private String interfaceType;

    private String interfaceNumber;

    private String roleName;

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

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
