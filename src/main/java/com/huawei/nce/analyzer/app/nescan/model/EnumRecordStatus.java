/*
 * Status values held in SearchRecord.recordStatus.
 */
package com.huawei.nce.analyzer.app.nescan.model;

public enum EnumRecordStatus {
    NA,
    INPROGRESS,
    COMPLETED,
    INTERRUPT;

    /**
     * Maps 0 to 3 onto the constants in declared order, so 2 gives COMPLETED; any other int, such
     * as 4 or -1, returns null.
     */
    public static EnumRecordStatus valueOf(int value) {
        switch (value) {
        case 0:
            return NA;
        case 1:
            return INPROGRESS;
        case 2:
            return COMPLETED;
        case 3:
            return INTERRUPT;
        default:
            return null;
        }
    }
}
