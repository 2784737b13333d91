// Stand-in for the call-chain tracing (TALC) SDK's host bean (outside platform code): the address
// that recorded a trace annotation.
package com.huawei.talc.bean;

public class HostInfo {
    private String ip;

    private String port;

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
