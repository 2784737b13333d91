/*
 * Carries the region and time-range filter for network-issue statistics, with plain accessors and
 * a Lombok-generated toString. All fields are boxed, so any filter left unset stays null.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import lombok.ToString;

/**
 * 网络问题统计条件参数类
 */
@ToString
public class NetworkIssueStatisticCondition {

    private String regionId;

    private Long startTime;

    private Long endTime;

    public String getRegionId() {
        return regionId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
