/*
 * Mutable holder that groups an xpath, a metric group id, an object id and a protobuf
 * DynamicMessage builder with two string maps: one maps keys to keys through add and get, the
 * other holds default values.
 */
package com.huawei.nce.collector.plugin.parser.model;

import com.google.protobuf.DynamicMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述： 动态解析模板时候解析的动态类
 */
public class DynamicGpbParserDesignParam {
    private String xpath;

    /**
     * The builder is stored as given and not built here, so changes made through it are visible to
     * every caller that holds it.
     */
    private DynamicMessage.Builder dynamicMsgBuilder;

    private String metricGroupId;

    private String objId;

    /**
     * Final, so only add fills this map; getMappingMap hands out the live map, so callers' edits
     * show here.
     */
    private final Map<String, String> mappingMap = new HashMap<>();

    /**
     * setDefaultValue replaces this whole map with the caller's own instance, which may be null.
     */
    private Map<String, String> defaultValue = new HashMap<>();

    /**
     * A repeated fromKey overwrites its earlier target.
     */
    public void add(String fromKey, String toKey) {
        mappingMap.put(fromKey, toKey);
    }

    /**
     * Returns null both for a key never added and for one added with a null target.
     */
    public String get(String fromKey) {
        return mappingMap.get(fromKey);
    }

    public String getXpath() {
        return xpath;
    }

    public DynamicMessage.Builder getDynamicMsgBuilder() {
        return dynamicMsgBuilder;
    }

    public String getMetricGroupId() {
        return metricGroupId;
    }

    public String getObjId() {
        return objId;
    }

    public Map<String, String> getMappingMap() {
        return mappingMap;
    }

    public Map<String, String> getDefaultValue() {
        return defaultValue;
    }

    public void setXpath(String xpath) {
        this.xpath = xpath;
    }

    public void setDynamicMsgBuilder(DynamicMessage.Builder dynamicMsgBuilder) {
        this.dynamicMsgBuilder = dynamicMsgBuilder;
    }

    public void setMetricGroupId(String metricGroupId) {
        this.metricGroupId = metricGroupId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setDefaultValue(Map<String, String> defaultValue) {
        this.defaultValue = defaultValue;
    }
}
