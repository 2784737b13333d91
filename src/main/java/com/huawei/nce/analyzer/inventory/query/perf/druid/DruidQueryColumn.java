/*
 * Immutable pair of column type and name; DruidHistoryPerfQuery creates one with the INVENTORY
 * type as the sort column of an order.
 */
package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties
public class DruidQueryColumn {
    private final EnumColumnType type;
    private final String name;

    public DruidQueryColumn(EnumColumnType type, String name) {
        this.type = type;
        this.name = name;
    }

    public EnumColumnType getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
