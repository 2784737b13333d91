/*
 * One result row: an inventory map that describes the resource the row belongs to, and a data map
 * from indicator name to numeric value.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * druid查询结果中的一行数据
 *
 */
@JsonIgnoreProperties
public class DruidRowData {
    /**
     * 数据所属的对象资源信息
     */
    private Map<String, Object> inventory;
    /**
     * 指标数据信息
     */
    private Map<String, Double> data;

    public Map<String, Object> getInventory() {
        return inventory;
    }

    public Map<String, Double> getData() {
        // Returns the map as set, possibly null; its values are boxed Double, so an entry can hold
        // null.
        return data;
    }

    public void setInventory(Map<String, Object> inventory) {
        this.inventory = inventory;
    }

    public void setData(Map<String, Double> data) {
        this.data = data;
    }
}
