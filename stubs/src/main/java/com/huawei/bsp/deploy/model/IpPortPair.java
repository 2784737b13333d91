/*
 * Stand-in for the deployment platform's address model (outside platform code): an IP and a port.
 */
package com.huawei.bsp.deploy.model;

public class IpPortPair {
    private String ip;

    private String port;

    public IpPortPair() {
    }

    public IpPortPair(String ip, String port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
