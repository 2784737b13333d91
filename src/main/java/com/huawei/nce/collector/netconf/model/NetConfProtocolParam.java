/*
 * NETCONF transport settings for one element: port, username and secret key.
 */
package com.huawei.nce.collector.netconf.model;

/**
 * 传输参数 - netconf
 */
public class NetConfProtocolParam {
    private Integer port;
    private String username;
    /**
     * Copied on both set and get, so callers never hold this object's own array and cannot change
     * it.
     */
    private char[] psKey;

    public char[] getPsKey() {
        return psKey == null ? null : psKey.clone();
    }

    public void setPsKey(char[] psKey) {
        this.psKey = psKey == null ? null : psKey.clone();
    }

    public Integer getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
