/*
 * One row of a performance result, pairing string resource attributes with numeric values keyed by
 * name; both maps start empty and are returned as the same instances.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据中心性能资源基础信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewModelRow
{

    /**
     * 资源信息
     */
    @JsonProperty("inventory")
    private Map<String, String> inventory = new HashMap<>();

    /**
     * Values are boxed Double, so a JSON null value is kept as a null entry, and unboxing such an
     * entry throws NullPointerException.
     */
    @JsonProperty("data")
    private Map<String, Double> data = new HashMap<>();

    public Map<String, String> getInventory()
    {
        return inventory;
    }

    public Map<String, Double> getData()
    {
        return data;
    }

    @JsonProperty("inventory")
    public void setInventory(Map<String, String> inventory)
    {
        this.inventory = inventory;
    }

    @JsonProperty("data")
    public void setData(Map<String, Double> data)
    {
        this.data = data;
    }
}
