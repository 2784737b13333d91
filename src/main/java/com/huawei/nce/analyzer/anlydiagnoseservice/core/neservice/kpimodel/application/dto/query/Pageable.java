package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query;

/**
 * 分页: the first row to read (pageIndex, counted from 0) and the number of rows (pageSize).
 */
public class Pageable {
    private final int pageIndex;
    private final int pageSize;

    public Pageable(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
