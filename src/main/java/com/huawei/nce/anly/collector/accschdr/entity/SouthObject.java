/*
 * Bean pairing an object id with the id of the device that manages it southbound; both fields
 * start null.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

/**
 * south object
 * <p>
 */
public class SouthObject {

    /**
     * 对象id
     */
    private String objectId;

    /**
     * 对象南向管理设备id
     */
    private String southManager;

    /**
     * get objectId
     */
    public String getObjectId() {
        return objectId;
    }

    /**
     * get southManager
     */
    public String getSouthManager() {
        // Returns null until setSouthManager has been called.
        return southManager;
    }

    /**
     * set objectId
     */
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * set southManager
     */
    public void setSouthManager(String southManager) {
        this.southManager = southManager;
    }
}
