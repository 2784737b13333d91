/*
 * Holds one address range together with its VPN instance name, bound by Jackson to the snake_case
 * JSON keys session_lowaddr, session_highaddr and vpn_instance. Values stay raw strings, and
 * nothing here checks that the low address comes before the high one.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IpPool {

    @JsonProperty("session_lowaddr")
    private String lowAddr;

    @JsonProperty("session_highaddr")
    private String highAddr;

    @JsonProperty("vpn_instance")
    private String vpnName;

    public String getLowAddr() {
        return lowAddr;
    }

    public String getHighAddr() {
        return highAddr;
    }

    public String getVpnName() {
        return vpnName;
    }

    /**
     * Each setter repeats its field's JSON name, so reading and writing JSON use the same key.
     */
    @JsonProperty("session_lowaddr")
    public void setLowAddr(String lowAddr) {
        this.lowAddr = lowAddr;
    }

    @JsonProperty("session_highaddr")
    public void setHighAddr(String highAddr) {
        this.highAddr = highAddr;
    }

    @JsonProperty("vpn_instance")
    public void setVpnName(String vpnName) {
        this.vpnName = vpnName;
    }
}
