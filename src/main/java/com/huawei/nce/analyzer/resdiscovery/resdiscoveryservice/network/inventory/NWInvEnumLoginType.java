package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory;

/**
 * NE's login type
 */
public enum  NWInvEnumLoginType {

    /**
     * SSH login
     */
    SSH,

    /**
     * Telnet login
     */
    TELNET,

    /**
     * SNMP login
     */
    SNMP,

    /**
     * NETCONF login
     */
    NETCONF,

    /**
     * command line login
     */
    CLI,
    /**
     * QX login
     */
    QX,
    /**
     * HTTP login
     */
    HTTP;

    /**
     * get the login type by its numeric value, null if unknown
     */
    public static NWInvEnumLoginType valueOf(int type) {
        // Codes follow declaration order, but the switch maps them explicitly, so reordering the
        // constants does not change a code. Unknown codes return null instead of throwing like the
        // built-in valueOf(String).
        switch (type) {
            case 0:
                return SSH;
            case 1:
                return TELNET;
            case 2:
                return SNMP;
            case 3:
                return NETCONF;
            case 4:
                return CLI;
            case 5:
                return QX;
            case 6:
                return HTTP;
            default:
                return null;
        }
    }

    /**
     * get the login type by its numeric value given as a string, null if unknown
     */
    public static NWInvEnumLoginType valueOfString(String type) {
        // Only the exact strings "0" to "6" match, so " 1" or "01" return null. A null argument
        // also returns null, because equals is called on the literal.
        if ("0".equals(type)) {
            return SSH;
        }
        if ("1".equals(type)) {
            return TELNET;
        }
        if ("2".equals(type)) {
            return SNMP;
        }
        if ("3".equals(type)) {
            return NETCONF;
        }
        if ("4".equals(type)) {
            return CLI;
        }
        if ("5".equals(type)) {
            return QX;
        }
        if ("6".equals(type)) {
            return HTTP;
        }
        return null;
    }
}
