/*
 * Holds one row of a fault count grouped by device category, with setters that return this so a
 * row can be filled in one chained expression.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity;

/**
 * Description: 故障件数按网元设备大类分别筛选的bean类
 */
public class FaultDeviceStatisticInfo {
    private String devCategory;

    /**
     * Boxed Long, so the count stays null until it is set instead of reading as zero.
     */
    private Long devFaultNum;

    public String getDevCategory() {
        return devCategory;
    }

    public Long getDevFaultNum() {
        return devFaultNum;
    }

    public FaultDeviceStatisticInfo setDevCategory(String devCategory) {
        this.devCategory = devCategory;
        return this;
    }

    public FaultDeviceStatisticInfo setDevFaultNum(Long devFaultNum) {
        this.devFaultNum = devFaultNum;
        return this;
    }
}
