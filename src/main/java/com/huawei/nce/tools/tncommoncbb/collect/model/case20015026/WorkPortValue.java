package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

/**
 * Mutable record of an index plus tunnelBid, tunnelSBid and tunnelPort, matching in shape the
 * inBid/inSBid/inPort group of TnlInfo. All fields can be replaced through setters, and instances
 * compare by identity.
 */
public class WorkPortValue {

    private String index;

    private String tunnelBid;

    private String tunnelSBid;

    private String tunnelPort;

    /**
     * All four parameters are String, so only their position keeps index, tunnelBid, tunnelSBid
     * and tunnelPort apart.
     */
    public WorkPortValue(String index, String tunnelBid, String tunnelSBid, String tunnelPort) {
        this.index = index;
        this.tunnelBid = tunnelBid;
        this.tunnelSBid = tunnelSBid;
        this.tunnelPort = tunnelPort;
    }

    public String getIndex() {
        return index;
    }

    public String getTunnelBid() {
        return tunnelBid;
    }

    public String getTunnelSBid() {
        return tunnelSBid;
    }

    public String getTunnelPort() {
        return tunnelPort;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setTunnelBid(String tunnelBid) {
        this.tunnelBid = tunnelBid;
    }

    public void setTunnelSBid(String tunnelSBid) {
        this.tunnelSBid = tunnelSBid;
    }

    public void setTunnelPort(String tunnelPort) {
        this.tunnelPort = tunnelPort;
    }
}
