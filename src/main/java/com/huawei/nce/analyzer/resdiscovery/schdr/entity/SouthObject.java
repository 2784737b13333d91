/*
 * Pairs an objectId with a southManager string, both null until set; SubTaskObj holds a list of
 * these.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

public class SouthObject {
    private String objectId;
    private String southManager;

    public String getObjectId() {
        return objectId;
    }

    public String getSouthManager() {
        return southManager;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSouthManager(String southManager) {
        this.southManager = southManager;
    }
}
