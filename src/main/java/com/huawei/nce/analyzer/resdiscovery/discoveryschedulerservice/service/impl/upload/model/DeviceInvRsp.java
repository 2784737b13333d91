/*
 * Holds one page of a paged response: counters for row, total, page size, page count and current
 * page, plus the page's objects as a list of maps from attribute name to untyped value. Fields
 * start at 0 or null until setters run, and nothing checks that the counters agree with each other
 * or with the list size.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.model;

import java.util.List;
import java.util.Map;

public class DeviceInvRsp {
    private int row;

    private int total;

    private int pageSize;

    private int totalPageNum;

    private int currentPage;

    /**
     * Values are Object, so a reader must cast each entry to the type it expects.
     */
    private List<Map<String, Object>> objects;

    public DeviceInvRsp() {
    }

    public int getRow() {
        return this.row;
    }

    public int getTotal() {
        return this.total;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotalPageNum() {
        return this.totalPageNum;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public List<Map<String, Object>> getObjects() {
        return this.objects;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setObjects(List<Map<String, Object>> objects) {
        this.objects = objects;
    }
}
