/*
 * Holds a port, a username and a character-array key for a transport connection.
 */
package com.huawei.nce.collector.netconf.model;

public class NetConfTransportParam {
    private Integer port;
    private String username;
    private char[] psKey;

    /**
     * The accessor and the setter both copy the array, so later edits by a caller never reach the
     * stored key; null stays null.
     */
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
