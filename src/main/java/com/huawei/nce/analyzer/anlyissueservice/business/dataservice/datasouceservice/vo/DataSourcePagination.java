/*
 * Holds one page of DataSource entries and a total count, as plain getters and setters with no
 * checks.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo;

import java.util.List;

/**
 * 数据源列表分页数据实体
 */
public class DataSourcePagination {
    private List<DataSource> dataSourceList;

    /**
     * Set separately from the list, so nothing ties it to dataSourceList's size.
     */
    private int total;

    public List<DataSource> getDataSourceList() {
        return this.dataSourceList;
    }

    public int getTotal() {
        return this.total;
    }

    public void setDataSourceList(List<DataSource> dataSourceList) {
        this.dataSourceList = dataSourceList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
