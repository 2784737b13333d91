/*
 * Stand-in for the collector building block's EnumLoginType (outside code): the ways to log in to a
 * device; the inventory stores a login type as the text of its ordinal (SSH "0", TELNET "1",
 * SNMP "2", NETCONF "3", ...).
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory;

public enum EnumLoginType {
    SSH,
    TELNET,
    SNMP,
    NETCONF,
    CLI,
    QX,
    HTTP;

    /**
     * The type whose ordinal the text gives; null for null or an unknown code.
     */
    public static EnumLoginType valueOfString(String code) {
        if (code == null) {
            return null;
        }
        try {
            int ordinal = Integer.parseInt(code.trim());
            return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
