/*
 * Result codes for a search, each constant carrying a fixed int errCode from 0 to 15, and stored
 * in SearchDetail.searchResult.
 */
package com.huawei.nce.analyzer.app.nescan.model;

public enum EnumSearchResult {
    NA(0),
    SUCCESS(1),
    CREATE_FAIL(2),
    UPDATE_FAIL(3),
    SEARCH_FAIL(4),
    PROVER_ERROR(5),
    PROSUBTYPE_ERROR(6),
    PROTYPE_ERROR(7),
    MANUFAC_ERROR(8),
    OSVER_ERROR(9),
    PARSEMIB_FAIL(10),
    NO_LICENSE(11),
    DEV_UNREACHABLE(12),
    DEV_PARAM_ERROR(13),
    DEV_PARAM_ERROR_OR_NEW_DEV(14),
    CO_DEPLOYMENT_NOT_SUPPORT_ACCESS_DEVICE(15);

    private int errCode;

    EnumSearchResult(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * Scans values() linearly and matches on errCode, not ordinal; valueOf(12) returns
     * DEV_UNREACHABLE, and a code outside 0 to 15 returns null.
     */
    public static EnumSearchResult valueOf(int errCode) {
        for (EnumSearchResult enumSearchResult : EnumSearchResult.values()) {
            if (enumSearchResult.getErrCode() == errCode) {
                return enumSearchResult;
            }
        }
        return null;
    }
}
