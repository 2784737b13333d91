package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

import java.util.Objects;

/**
 * One resource a collector can serve: collector id, resource label and type, and model name. Two
 * keys with the same four values are equal, so a set of keys holds each registration once.
 */
public class CollectorAttributeKey {
    private String colId;

    private String label;

    private String restype;

    private String modelName;

    public String getColId() {
        return colId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRestype() {
        return restype;
    }

    public void setRestype(String restype) {
        this.restype = restype;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectorAttributeKey)) {
            return false;
        }
        CollectorAttributeKey other = (CollectorAttributeKey) obj;
        return Objects.equals(colId, other.colId) && Objects.equals(label, other.label)
            && Objects.equals(restype, other.restype) && Objects.equals(modelName, other.modelName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(colId, label, restype, modelName);
    }
}
