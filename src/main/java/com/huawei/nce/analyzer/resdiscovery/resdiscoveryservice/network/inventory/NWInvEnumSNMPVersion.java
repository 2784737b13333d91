package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory;

/**
 * NE's SNMP version
 */
public enum  NWInvEnumSNMPVersion {

    /**
     * V1 version of SNMP
     */
    SNMP_VERSION_V1,

    /**
     * V2C version of SNMP
     */
    SNMP_VERSION_V2C,

    /**
     * V2STERN version of SNMP
     */
    SNMP_VERSION_V2STERN,

    /**
     * V3 version of SNMP
     */
    SNMP_VERSION_V3;

    /**
     * get the corresponding SNMP version by type
     *
     * @param type type value
     * @return SNMP version, null if unknown
     */
    public static NWInvEnumSNMPVersion valueOf(int type) {
        // Codes are positions, not version numbers: V1 is 0 and V3 is 3. Any other code, including
        // 4, returns null.
        switch (type) {
            case 0:
                return SNMP_VERSION_V1;
            case 1:
                return SNMP_VERSION_V2C;
            case 2:
                return SNMP_VERSION_V2STERN;
            case 3:
                return SNMP_VERSION_V3;
            default:
                return null;
        }
    }
}
