package com.huawei.nce.anly.inv.cbb.nativekey.model;

/**
 * One stored key/value config entry: its name, value text and update time in seconds.
 */
public class KeyValueEntry {
    private String attrName;

    private String attrValue;

    private long updateTime;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
