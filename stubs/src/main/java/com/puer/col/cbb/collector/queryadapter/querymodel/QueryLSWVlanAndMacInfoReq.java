/*
 * Stand-in for the collector query adapter's QueryLSWVlanAndMacInfoReq (outside code): which LAN switch
 * interface's VLAN/MAC entries of one VLAN to query.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryLSWVlanAndMacInfoReq {
    private String meId;

    private String interfaceType;

    private String interfaceNumber;

    private String vlanid;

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

    public String getVlanid() {
        return vlanid;
    }

    public void setVlanid(String vlanid) {
        this.vlanid = vlanid;
    }
}
