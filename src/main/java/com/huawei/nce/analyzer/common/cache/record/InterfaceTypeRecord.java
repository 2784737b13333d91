/*
 * Extends the base type record with an interface type name and an interface subtype name, both
 * plain strings read and written through unchecked getters and setters.
 */
package com.huawei.nce.analyzer.common.cache.record;

/**
 *  接口
 */
public class InterfaceTypeRecord extends BaseTypeRecord{
    /**
     * 接口类型名称
     */
    private String ifcTypeName;

    /**
     * 接口子类型名称
     */
    private String ifcSubTypeName;

    public String getIfcTypeName() {
        return ifcTypeName;
    }

    public String getIfcSubTypeName() {
        return ifcSubTypeName;
    }

    public void setIfcTypeName(String ifcTypeName) {
        this.ifcTypeName = ifcTypeName;
    }

    public void setIfcSubTypeName(String ifcSubTypeName) {
        this.ifcSubTypeName = ifcSubTypeName;
    }
}
