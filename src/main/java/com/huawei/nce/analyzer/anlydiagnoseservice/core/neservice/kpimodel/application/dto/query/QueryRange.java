package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query;

/**
 * 时间范围: start and end in epoch milliseconds, both included.
 */
public class QueryRange {
    private final long start;
    private final long end;

    public QueryRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
