/*
 * Carries list display options: three sort settings held as plain strings, and an offset and limit
 * that give a paging window. The constructor sets all five values at once, and the setters can
 * change any one of them later. No value is checked, so a sort string may be null and offset or
 * limit may be zero or negative.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model;

public class DisplayParameters {
    private String createTimeSort;
    private String itemNumberSort;
    private String latestTimeSort;
    private int offset;
    private int limit;

    public void setCreateTimeSort(String createTimeSort) {
        this.createTimeSort = createTimeSort;
    }

    public void setItemNumberSort(String itemNumberSort) {
        this.itemNumberSort = itemNumberSort;
    }

    public void setLatestTimeSort(String latestTimeSort) {
        this.latestTimeSort = latestTimeSort;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getCreateTimeSort() {
        return createTimeSort;
    }

    public String getItemNumberSort() {
        return itemNumberSort;
    }

    public String getLatestTimeSort() {
        return latestTimeSort;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * The arguments are stored with no validation, in the order three sort strings, then offset,
     * then limit. Swapping two strings compiles without error but mixes up the sort settings.
     */
    public DisplayParameters(String createTimeSort, String itemNumberSort, String latestTimeSort, int offset, int limit) {
        this.createTimeSort = createTimeSort;
        this.itemNumberSort = itemNumberSort;
        this.latestTimeSort = latestTimeSort;
        this.offset = offset;
        this.limit = limit;
    }
}
