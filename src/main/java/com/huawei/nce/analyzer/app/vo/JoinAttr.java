/*
 * Plain holder for a filter description and its filter data, both strings, with a getter and a
 * setter for each and no checks.
 */
package com.huawei.nce.analyzer.app.vo;

/**
 * 关联属性
 */
public class JoinAttr {

    private String filterDsc;
    private String filterData;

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
