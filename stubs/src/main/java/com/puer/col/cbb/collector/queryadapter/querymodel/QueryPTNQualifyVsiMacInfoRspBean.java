/*
 * Stand-in for the collector query adapter's QueryPTNQualifyVsiMacInfoRspBean (outside code): one VSI MAC entry.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryPTNQualifyVsiMacInfoRspBean {
    private String macAddress;

    private String vlan;

    private String port;

    private String peerIp;

    private String vcId;

    private String ceVlan;

    private String peVlan;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getVlan() {
        return vlan;
    }

    public void setVlan(String vlan) {
        this.vlan = vlan;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPeerIp() {
        return peerIp;
    }

    public void setPeerIp(String peerIp) {
        this.peerIp = peerIp;
    }

    public String getVcId() {
        return vcId;
    }

    public void setVcId(String vcId) {
        this.vcId = vcId;
    }

    public String getCeVlan() {
        return ceVlan;
    }

    public void setCeVlan(String ceVlan) {
        this.ceVlan = ceVlan;
    }

    public String getPeVlan() {
        return peVlan;
    }

    public void setPeVlan(String peVlan) {
        this.peVlan = peVlan;
    }
}
