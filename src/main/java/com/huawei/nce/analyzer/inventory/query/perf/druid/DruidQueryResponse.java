/*
 * Holds the total count and the per-timestamp result list of a Druid query.
 */
package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collections;
import java.util.List;

/**
 * Druid查询响应
 *
 */
@JsonIgnoreProperties
public class DruidQueryResponse {
    private long total;

    // 返回结果数据
    private List<DruidTimestampResult> resultSet;

    /**
     * 获取数据
     * @return 数据
     */
    public List<DruidTimestampResult> getResultSet() {
        // Returns an empty, unmodifiable list when no result set was set, so callers can loop over
        // it without a null check but cannot add to it.
        return null == resultSet ? Collections.emptyList() : resultSet;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setResultSet(List<DruidTimestampResult> resultSet) {
        this.resultSet = resultSet;
    }

    public long getTotal() {
        return total;
    }
}
