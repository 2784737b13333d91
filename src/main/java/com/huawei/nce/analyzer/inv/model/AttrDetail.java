/*
 * Plain mutable bean holding an attribute's name and type as strings. Both are stored without
 * checks and start as null.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 属性明细：属性名与类型
 */
public class AttrDetail {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
