/*
 * Maps an enum name with its underscores removed to the matching camel-case string value.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

public enum KpiTaskType {
    KPI_FILE("kpiFile"),
    HISTORY_KPI_FILE("historyKpiFile");

    private String value;

    KpiTaskType(String value) {
        this.value = value;
    }

    public static String getType(String type) {
        for (KpiTaskType taskType : KpiTaskType.values()) {
            // The comparison is case-sensitive. "KPIFILE" gives "kpiFile" and "HISTORYKPIFILE"
            // gives "historyKpiFile", while "KPI_FILE", "kpiFile" or null falls through to the
            // empty string.
            if (taskType.name().replaceAll("_", "").equals(type)) {
                return taskType.value;
            }
        }

        return "";
    }
}
