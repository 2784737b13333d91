package com.huawei.nce.analyzer.common.cache.record;

/**
 * 板卡: a component type row with its type and sub type names.
 */
public class ComponentTypeRecord extends BaseTypeRecord {
    /**
     * 板卡大类型
     */
    private String typeName;

    /**
     * 板卡子类型
     */
    private String subTypeName;

    public String getTypeName() {
        return typeName;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }
}
