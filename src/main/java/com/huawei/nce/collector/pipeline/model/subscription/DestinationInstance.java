/*
 * Mutable bean describing where subscribed data is reported (protocol, IP address, port and VPN
 * instance), filled in through setters with no validation.
 */
package com.huawei.nce.collector.pipeline.model.subscription;

/**
 * subscription model
 *
 */
public class DestinationInstance {
    private EnumReportProtocol reportProtocol;
    private String ip;
    /**
     * Primitive, so it reads 0 until setPort runs; no port range is enforced here.
     */
    private int port;
    private String vpnInstance;

    public EnumReportProtocol getReportProtocol() {
        return reportProtocol;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getVpnInstance() {
        return vpnInstance;
    }

    public void setReportProtocol(EnumReportProtocol reportProtocol) {
        this.reportProtocol = reportProtocol;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setVpnInstance(String vpnInstance) {
        this.vpnInstance = vpnInstance;
    }

    @Override
    public String toString() {
        // The protocol prints by its enum constant name, e.g. GRPC_NO_TLS, not by the display
        // string from getValue.
        return "DestinationInstance(reportProtocol=" + this.getReportProtocol() + ", ip=" + this.getIp() + ", port=" + this.getPort() + ", vpnInstance=" + this.getVpnInstance() + ")";
    }
}
