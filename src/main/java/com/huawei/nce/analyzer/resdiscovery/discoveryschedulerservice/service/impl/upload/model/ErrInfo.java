/*
 * Pairs an object name with an error code string; it is the detail entry that ErrInfoReturn lists,
 * with no validation.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.model;

public class ErrInfo {
    private String objName;
    private String errCode;

    public ErrInfo() {
    }

    public String getObjName() {
        return this.objName;
    }

    public String getErrCode() {
        return this.errCode;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
