/*
 * Enumerates the kinds of data a collection task can gather, each constant carrying a string
 * value; parseByValue turns an incoming string back into a constant and falls back to UNKNOWN when
 * nothing matches.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

/**
 * 数据采集类型
 *
 *
 */
public enum CollectDataType {
    /**
     * 性能数据采集
     */
    KPI("KPI"),
    HISTORY_KPI_FILE("HISTORY_KPI_FILE"),
    /**
     * cfg配置采集
     */
    CONFIG("CONFIG"),
    /**
     * 更新设备配置快照
     */
    MANUAL_PART_CONFIG("MANUAL_PART_CONFIG"),
    /**
     * 设备系统日志
     */
    SYSTEM_LOG("SYSTEM_LOG"),
    /**
     * 诊断日志
     */
    DIAG_LOG("DIAG_LOG"),
    /**
     * cli采集
     */
    CLI("CLI"),
    UNKNOWN("UNKNOWN");

    private String value;

    CollectDataType(String data) {
        this.value = data;
    }

    /**
     * Scans the constants in declaration order and compares case-insensitively, so "kpi" yields
     * KPI; a null or unmatched string yields UNKNOWN rather than an exception.
     */
    public static CollectDataType parseByValue(String value) {
        for (CollectDataType type : CollectDataType.values()) {
            if (type.getValue().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public String getValue() {
        return this.value;
    }
}
