/*
 * Plain holder of three strings, name, aliasName and fieldOrder, set and read through accessors;
 * it does no parsing or validation, and every field is null until set.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

public class PerfInvGroupBy {
    private String aliasName;
    private String name;
    private String fieldOrder;

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFieldOrder(String fieldOrder) {
        this.fieldOrder = fieldOrder;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getName() {
        return name;
    }

    public String getFieldOrder() {
        return fieldOrder;
    }
}
