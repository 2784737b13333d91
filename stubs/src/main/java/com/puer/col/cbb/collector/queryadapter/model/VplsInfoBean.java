/*
 * Stand-in for the collector query adapter's VplsInfoBean (outside code): one VPLS entry: port, peer, PE VLAN, VC.
 */
package com.puer.col.cbb.collector.queryadapter.model;

public class VplsInfoBean {
    private String port;

    private String peerIp;

    private String peVlan;

    private String vcId;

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

    public String getPeVlan() {
        return peVlan;
    }

    public void setPeVlan(String peVlan) {
        this.peVlan = peVlan;
    }

    public String getVcId() {
        return vcId;
    }

    public void setVcId(String vcId) {
        this.vcId = vcId;
    }
}
