/*
 * Plain mutable bean for a query time window. Both bounds are long fields, so an unset bound reads
 * as 0.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 查询的时间段（毫秒）：开始与结束，0 为不限
 */
public class DataRanges {
    private long beginTime;
    private long endTime;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
