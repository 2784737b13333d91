package com.huawei.cloudsop.l2linkdiscoveryservice.model;

/**
 * One echo entry of a task status: an object's id and type with its error code and message.
 */
public class ResultObj {
    private String objId;

    private String objType;

    private String errCode;

    private String message;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
