/*
 * Stand-in for the collector building block's PingReq (outside code): which host to ping and how
 * long to wait, in milliseconds.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ping.model;

public class PingReq {
    private String ip;

    private int timeout = 3000;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
