/*
 * Collects the performance rows of one query with a total count that is fixed at construction and
 * need not equal the number of rows held.
 */
package com.huawei.nce.anlymodellib.domainservice.query;

import java.util.ArrayList;
import java.util.List;

public class PerfQueryResult {
    private long totalSize;

    private final List<PerfData> perfDatas = new ArrayList<>();

    public void addPerfData(PerfData perfData){
        this.perfDatas.add(perfData);
    }

    public long getTotalSize() {
        return totalSize;
    }

    public List<PerfData> getPerfDatas() {
        return perfDatas;
    }

    public PerfQueryResult(long totalSize) {
        this.totalSize = totalSize;
    }

    public PerfQueryResult() {
    }
}
