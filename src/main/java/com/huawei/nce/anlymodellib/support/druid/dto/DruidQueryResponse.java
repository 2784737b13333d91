/*
 * Result of a Druid query: a total count and a list of per-timestamp results.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collections;
import java.util.List;

/**
 * druid查询的结果数据实体
 *
 */
@JsonIgnoreProperties
public class DruidQueryResponse {
    /**
     * Stays 0 until setTotal is called.
     */
    private long total;

    /**
     * 查询结果
     */
    private List<DruidTimestampResult> resultSet;

    public List<DruidTimestampResult> getResultSet() {
        // Returns an empty immutable list instead of null when no result set was set, so callers
        // can loop without a null check, but adding to that list throws.
        return null == this.resultSet ? Collections.emptyList() : resultSet;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setResultSet(List<DruidTimestampResult> resultSet) {
        this.resultSet = resultSet;
    }
}
