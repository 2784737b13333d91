package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory;

/**
 * SNMP security level
 */
public enum NWInvEnumSNMPSecLevel{
    /**
     * No authentication, no encryption
     */
    NO_AUTH_NO_PRIV(1),

    /**
     * Authentication without encryption
     */
    AUTH_NO_PRIV(2),

    /**
     * Authentication and encryption
     */
    AUTH_PRIV(3);

    /**
     * Level ids start at 1, so each is one more than the ordinal. getLevel and valueOf(int)
     * round-trip: AUTH_PRIV gives 3, and 3 gives AUTH_PRIV.
     */
    private int level;

    /**
     * create a SNMP Security Level entity by level id
     *
     * @param level level id
     * @return SNMP Security Level entity
     */
    public static NWInvEnumSNMPSecLevel valueOf(int level) {
        // 0 and any value above 3 return null.
        switch (level) {
            case 1:
                return NO_AUTH_NO_PRIV;
            case 2:
                return AUTH_NO_PRIV;
            case 3:
                return AUTH_PRIV;
            default:
                return null;
        }
    }

    NWInvEnumSNMPSecLevel(int level) {
        this.level = level;
    }

    /**
     * get level id
     *
     * @return level id of this SNMP Security Level
     */
    public int getLevel() {
        return level;
    }
}
