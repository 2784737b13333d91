package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

/**
 * One order-by field: table alias, field name, direction (ASC/DESC, empty for the default) and its
 * position among the order-by fields.
 */
public class PerfInvOrderBy {
    private String aliasName;
    private String name;
    private String type;
    private String fieldOrder;

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getType() {
        return type;
    }

    public String getFieldOrder() {
        return fieldOrder;
    }
}
