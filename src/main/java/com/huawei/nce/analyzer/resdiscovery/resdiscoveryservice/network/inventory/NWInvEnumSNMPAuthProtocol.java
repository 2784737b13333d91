package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory;

/**
 * SNMP validation protocol
 */
public enum NWInvEnumSNMPAuthProtocol {
    /**
     * not applicable
     */
    NA,
    /**
     * None
     */
    NONE,
    /**
     * HMAC-MD5 algorithm
     */
    HMAC_MD5,
    /**
     * HMAC-SHA algorithm
     */
    HMAC_SHA,
    /**
     * SHA2-SHA256 algorithm
     */
    SHA2_256,
    /**
     * SHA2-SHA384 algorithm
     */
    SHA2_384,
    /**
     * SHA2-SHA512 algorithm
     */
    SHA2_512;

    /**
     * create a AuthProtocol entity by type
     */
    public static NWInvEnumSNMPAuthProtocol valueOf(int type) {
        // Codes 0 to 6 equal declaration order here. A new constant needs its own case. Any other
        // code, negatives included, returns null, so callers must check for null.
        switch (type) {
            case 0:
                return NA;
            case 1:
                return NONE;
            case 2:
                return HMAC_MD5;
            case 3:
                return HMAC_SHA;
            case 4:
                return SHA2_256;
            case 5:
                return SHA2_384;
            case 6:
                return SHA2_512;
            default:
                return null;
        }
    }
}
