/*
 * Stand-in for the collector building block's AsyRestType (outside code): the kinds of device
 * interaction, each with its own code.
 */
package com.puer.col.cbb.protocol.asyrest.model;

public enum AsyRestType {
    SNMP_CREATE(1),
    SNMP_QUERY(2),
    TELNET_CREATE(3),
    TELNET_QUERY(4),
    SSH_CREATE(5),
    SSH_QUERY(6),
    NE_SCAN(7),
    PING(8),
    SSHKey(9);

    private final int value;

    AsyRestType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
