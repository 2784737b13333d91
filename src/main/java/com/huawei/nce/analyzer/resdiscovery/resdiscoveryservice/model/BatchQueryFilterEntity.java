/*
 * Holds one batch-query filter as a description string plus a data string.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

public class BatchQueryFilterEntity {
    /**
     * Both fields start as empty strings, so the getters return "" rather than null unless a
     * setter stores null.
     */
    private String filterDsc = "";
    private String filterData = "";

    public String getFilterDsc() {
        return filterDsc;
    }
    public String getFilterData() {
        return filterData;
    }
    public void setFilterDsc(String filterDsc) {
        this.filterDsc = filterDsc;
    }
    public void setFilterData(String filterData) {
        this.filterData = filterData;
    }

}
