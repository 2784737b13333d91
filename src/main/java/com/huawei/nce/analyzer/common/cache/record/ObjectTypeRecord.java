package com.huawei.nce.analyzer.common.cache.record;

/**
 * 普通对象类型: a type row of a resource that has no handler of its own, named by TypeName.
 */
public class ObjectTypeRecord extends BaseTypeRecord {
    /**
     * 类型名称
     */
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
