/*
 * One row of a fault count grouped by category and fault mode, whose setters each return this so a
 * row can be filled by chained calls.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity;

/**
 * Description: 故障模式分布按“故障类别”进行分组的bean类
 */
public class NetworkIssueFaultModeStatisticsInfo {
    private String category;

    private String faultMode;

    /**
     * Primitive long, so an unset count reads as 0 rather than null, unlike the boxed count in the
     * device-category row.
     */
    private long faultNum;

    public String getCategory() {
        return category;
    }

    public String getFaultMode() {
        return faultMode;
    }

    public long getFaultNum() {
        return faultNum;
    }

    public NetworkIssueFaultModeStatisticsInfo setCategory(String category) {
        this.category = category;
        return this;
    }

    public NetworkIssueFaultModeStatisticsInfo setFaultMode(String faultMode) {
        this.faultMode = faultMode;
        return this;
    }

    public NetworkIssueFaultModeStatisticsInfo setFaultNum(long faultNum) {
        this.faultNum = faultNum;
        return this;
    }
}
