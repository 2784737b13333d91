/*
 * Builds, once when the class loads, a lookup from each DiagnoseErrEnum error code to its
 * constant, so callers can turn a code string such as Fault.Appearance.003 back into
 * NODE_PACKET_LOSS.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * DiagnoseErrEnum Holder
 *
 */
public final class DiagnoseErrEnumHolder {
    /**
     * ERRCODE_TO_DIAGNOSE_ERRENUM
     */
    private static final Map<String, DiagnoseErrEnum> ERRCODE_TO_DIAGNOSE_ERRENUM = new HashMap<>();

    static {
        for (DiagnoseErrEnum diagnoseErr : DiagnoseErrEnum.values()) {
            ERRCODE_TO_DIAGNOSE_ERRENUM.put(diagnoseErr.getErrorCode(), diagnoseErr);
        }
    }

    /**
     * DiagnoseErrEnumHolder
     */
    private DiagnoseErrEnumHolder() {
    }

    /**
     * getDiagnoseErrEnumByErrCode
     *
     * @param errCode errCode
     * @return DiagnoseErrEnum
     */
    public static DiagnoseErrEnum getDiagnoseErrEnumByErrCode(String errCode) {
        // Returns null for any code not in the enum, and also for a null argument, since no null
        // key is ever stored.
        return ERRCODE_TO_DIAGNOSE_ERRENUM.get(errCode);
    }
}
