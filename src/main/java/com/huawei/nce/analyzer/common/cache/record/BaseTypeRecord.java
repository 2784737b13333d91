/*
 * Mutable holder for a type's ID and group model name, with plain getters and setters; the
 * interface, link and node type records extend it to add their own fields.
 */
package com.huawei.nce.analyzer.common.cache.record;

/**
 * 模型基类
 */
public class BaseTypeRecord {
    /**
     * 模型ID，全局唯一
     */
    private String typeId;

    /**
     * 群组模型名称
     */
    private String measurableType;

    public String getTypeId() {
        return typeId;
    }

    public String getMeasurableType() {
        return measurableType;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setMeasurableType(String measurableType) {
        this.measurableType = measurableType;
    }
}
