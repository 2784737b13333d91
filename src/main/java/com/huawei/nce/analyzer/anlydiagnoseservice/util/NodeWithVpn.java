/*
 * Pairs a sending and a receiving network element, each given by its UUID and its VPN, as four
 * independent strings with plain setters and getters. No validation or equality logic is applied,
 * so two instances are equal only when they are the same object.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.util;

public class NodeWithVpn {
    /**
     * 发端网元uuid
     */
    private String srcUuid;

    /**
     * 发端网元vpn
     */
    private String srcVpn;

    /**
     * 收端网元uuid
     */
    private String dstUuid;

    /**
     * 收端网元vpn
     */
    private String dstVpn;

    public void setSrcUuid(String srcUuid) {
        this.srcUuid = srcUuid;
    }

    public void setSrcVpn(String srcVpn) {
        this.srcVpn = srcVpn;
    }

    public void setDstUuid(String dstUuid) {
        this.dstUuid = dstUuid;
    }

    public void setDstVpn(String dstVpn) {
        this.dstVpn = dstVpn;
    }

    public String getSrcUuid() {
        return srcUuid;
    }

    public String getSrcVpn() {
        return srcVpn;
    }

    public String getDstUuid() {
        return dstUuid;
    }

    public String getDstVpn() {
        return dstVpn;
    }
}
