/*
 * Names one resource by a label and a restype string; ColScope holds a list of these.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

public class Resource {
    private String label;
    private String restype;

    public String getLabel() {
        return label;
    }

    public String getRestype() {
        return restype;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRestype(String restype) {
        this.restype = restype;
    }
}
