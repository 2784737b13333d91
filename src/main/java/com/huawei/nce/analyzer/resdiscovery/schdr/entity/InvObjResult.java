/*
 * Pairs an object id with a return code string; both fields start as null and are set
 * independently.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

public class InvObjResult {
    private String objectId = null;
    private String retCode = null;

    public String getObjectId() {
        return objectId;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
