/*
 * Pairs an object id with a return code string; both fields stay null until set and are never
 * validated.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.model;

public class InvObjResult {
    private String objectId;
    private String retCode;

    public InvObjResult() {
    }

    public String getObjectId() {
        return this.objectId;
    }

    public String getRetCode() {
        return this.retCode;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
