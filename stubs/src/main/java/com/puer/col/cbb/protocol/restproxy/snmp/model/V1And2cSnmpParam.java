/*
 * Stand-in for the collector building block's V1And2cSnmpParam (outside code): how to reach a
 * device over SNMP v1 or v2c.
 */
package com.puer.col.cbb.protocol.restproxy.snmp.model;

public class V1And2cSnmpParam {
    private String hostIp;

    private int port;

    private String community;

    private SnmpVersion version;

    public V1And2cSnmpParam() {
    }

    public V1And2cSnmpParam(String hostIp, int port, String community, SnmpVersion version) {
        this.hostIp = hostIp;
        this.port = port;
        this.community = community;
        this.version = version;
    }

    public String getHostIp() {
        return hostIp;
    }

    public int getPort() {
        return port;
    }

    public String getCommunity() {
        return community;
    }

    public SnmpVersion getVersion() {
        return version;
    }
}
