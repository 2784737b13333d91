/*
 * Immutable metadata of one property: its name and whether it is a key property. The constructor's
 * isKey flag is stored as isKeyInfo and returned by isKey().
 */
package com.huawei.nce.anlymodellib.model.metadata;

/**
 * 属性的元数据信息：属性名称及是否为key属性
 */
public class PropertyMetaInfo {
    private final String name;

    private final boolean isKeyInfo;

    public PropertyMetaInfo(String name, boolean isKey) {
        this.name = name;
        this.isKeyInfo = isKey;
    }

    public String getName() {
        return name;
    }

    public boolean isKey() {
        return isKeyInfo;
    }
}
