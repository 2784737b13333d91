/*
 * Rows of a Druid query result that share one timestamp, with the time stored as a long.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collections;
import java.util.List;

/**
 * druid查询结果中某一时刻的数据
 *
 */
@JsonIgnoreProperties
public class DruidTimestampResult {
    /**
     * 查询结果时间戳
     */
    private long time;
    /**
     * 该时间戳对应的的行结果行数据列表
     */
    private List<DruidRowData> rows;

    public List<DruidRowData> getRows() {
        // Returns an immutable empty list when rows were never set, so loops over getRows need no
        // null check.
        return null == this.rows ? Collections.emptyList() : rows;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRows(List<DruidRowData> rows) {
        this.rows = rows;
    }
}
