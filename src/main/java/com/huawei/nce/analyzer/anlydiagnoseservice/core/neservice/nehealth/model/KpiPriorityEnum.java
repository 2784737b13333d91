/*
 * Four KPI priority levels, each carrying a fixed integer code from 1 for FATAL to 4 for COMMON,
 * read through getStatus.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model;

public enum KpiPriorityEnum {
    FATAL(1),
    EMERGENCY(2),
    SECONDARY(3),
    COMMON(4);

    private int status;

    KpiPriorityEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
