/*
 * Groups the rows returned for one timestamp.
 */
package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collections;
import java.util.List;

@JsonIgnoreProperties
public class DruidTimestampResult {

    private long time;

    private List<DruidRowData> rows;

    /**
     * 获取数据
     * @return 数据
     */
    public List<DruidRowData> getRows() {
        // Returns an empty, unmodifiable list instead of null while no rows have been set.
        return null == rows ? Collections.emptyList() : rows;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRows(List<DruidRowData> rows) {
        this.rows = rows;
    }

    public long getTime() {
        return time;
    }


}
