/*
 * Two KPI alarm states with integer codes, 0 for not recovered and 1 for cleared, the same values
 * KpiFaultDataTask assigns as literals.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model;

/**
 * KPI告警状态
 *
 */
public enum KpiStatusEnum {
    /**
     * 未恢复
     */
    NOT_FIXED(0),
    /**
     * 已恢复
     */
    CLEARED(1);

    private int status;

    KpiStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
