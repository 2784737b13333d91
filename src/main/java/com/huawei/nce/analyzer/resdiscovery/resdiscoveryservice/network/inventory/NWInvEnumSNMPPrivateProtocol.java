package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory;

/**
 * SNMP private protocol
 */
public enum NWInvEnumSNMPPrivateProtocol {
    /**
     * not applicable
     */
    NA,
    /**
     * None
     */
    NONE,
    /**
     * DES triple algorithm
     */
    DES3,
    /**
     * AES128 algorithm
     */
    AES128,
    /**
     * AES192 algorithm
     */
    AES192,
    /**
     * AES-256 algorithm
     */
    AES256,
    /**
     * DES56 algorithm
     */
    DES56;

    /**
     * create a PrivateProtocol entity by type
     */
    public static NWInvEnumSNMPPrivateProtocol valueOf(int type) {
        // Codes 0 to 6 match declaration order, with DES56 last at 6. An unmapped code returns
        // null instead of throwing, so a new constant needs an added case.
        switch (type) {
            case 0:
                return NA;
            case 1:
                return NONE;
            case 2:
                return DES3;
            case 3:
                return AES128;
            case 4:
                return AES192;
            case 5:
                return AES256;
            case 6:
                return DES56;
            default:
                return null;
        }
    }
}
