/*
 * Plain mutable bean for a sort column. The direction string is stored as given and is not checked
 * against ASC or DESC.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 查询的排序：列名与方向（ASC/DESC）
 */
public class Order {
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
