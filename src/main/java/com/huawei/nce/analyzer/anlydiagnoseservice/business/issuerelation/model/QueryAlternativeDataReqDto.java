/*
 * Carries the query parameters for a lookup: device ids, a time window and paging values, all null
 * until set. Nothing here checks that timeStart precedes timeEnd or that the paging values are
 * positive, so the code that reads this object must enforce any such rule.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model;

import java.util.List;

public class QueryAlternativeDataReqDto {
    private List<String> deviceIds;
    private Long timeStart;
    private Long timeEnd;
    /**
     * Boxed Integer, so unset paging values stay null and unboxing them throws.
     */
    private Integer pageSize;
    private Integer currentPage;

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setTimeStart(Long timeStart) {
        this.timeStart = timeStart;
    }

    public void setTimeEnd(Long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public String toString() {
        return "QueryAlternativeDataReqDto(deviceIds=" + this.getDeviceIds() + ", timeStart=" + this.getTimeStart() + ", timeEnd=" + this.getTimeEnd() + ", pageSize=" + this.getPageSize() + ", currentPage=" + this.getCurrentPage() + ")";
    }
}
