package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

/**
 * The time range (milliseconds) of an incremental query; 0 leaves that end open.
 */
public class PerfInvDataRange {
    private long beginTime;
    private long endTime;

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
