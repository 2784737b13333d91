/*
 * Stand-in for the collector query adapter's QueryLSWVlanAndMacInfoRspBean (outside code): one VLAN/MAC entry.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryLSWVlanAndMacInfoRspBean {
    private String meId;

    private String vlanId;

    private String macAddress;

    private String learnedFromInf;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public String getVlanId() {
        return vlanId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getLearnedFromInf() {
        return learnedFromInf;
    }

    public void setLearnedFromInf(String learnedFromInf) {
        this.learnedFromInf = learnedFromInf;
    }
}
