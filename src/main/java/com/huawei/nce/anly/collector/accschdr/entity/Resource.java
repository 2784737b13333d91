package com.huawei.nce.anly.collector.accschdr.entity;

/**
 * collector resource
 * <p>
 */
public class Resource {

    /**
     * 资源标签
     */
    private String label;

    /**
     * 资源类型
     */
    private String restype;

    /**
     * get label
     */
    public String getLabel() {
        // Both fields start null and are returned as stored. No value is checked.
        return label;
    }

    /**
     * get restype
     */
    public String getRestype() {
        return restype;
    }

    /**
     * set label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * set restype
     */
    public void setRestype(String restype) {
        this.restype = restype;
    }
}
