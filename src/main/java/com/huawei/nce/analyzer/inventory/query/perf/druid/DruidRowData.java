/*
 * One result row: inventory attributes as a map of loose values and performance data as a map of
 * numbers, both keyed by field name.
 */
package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

@JsonIgnoreProperties
public class DruidRowData {
    // 清单数据
    private Map<String, Object> inventory;

    // 性能数据
    private Map<String, Double> data;

    public Map<String, Object> getInventory() {
        return inventory;
    }

    public Map<String, Double> getData() {
        return data;
    }

    public void setInventory(Map<String, Object> inventory) {
        this.inventory = inventory;
    }

    public void setData(Map<String, Double> data) {
        this.data = data;
    }
}
