package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

/**
 * A registered collector row: its id and its type (ColType value: NE or controller collector).
 */
public class Collector {
    private String colId;

    private Byte type;

    public String getColId() {
        return colId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }
}
