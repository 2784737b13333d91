/*
 * Plain bean describing one result entry, holding object type, object id, error code, and message
 * as unchecked strings. Instances are carried in the echo list of the discovery status classes.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo;

/**
 * 结果数据信息
 */
public class ResultObj {
    /** 对象类型 */
    private String objType;

    /** 对象Id */
    private String objId;

    /** 错误码 */
    private String errCode;

    /** 结果信息 */
    private String message;

    /**
     * Every field starts as null until its setter is called.
     */
    public String getObjType() {
        return objType;
    }

    public String getObjId() {
        return objId;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
