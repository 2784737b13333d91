/*
 * Stand-in for the collector building block's EnumSnmpSecLevel (outside code): SNMPv3 security
 * levels, named as the inventory and the REST models store them; getLevel gives the RFC 3411
 * level value (noAuthNoPriv 1, authNoPriv 2, authPriv 3).
 */
package com.puer.col.cbb.protocol.snmpscan.model;

public enum EnumSnmpSecLevel {
    NO_AUTH_NO_PRIV(1),
    AUTH_NO_PRIV(2),
    AUTH_PRIV(3);

    private final int level;

    EnumSnmpSecLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
