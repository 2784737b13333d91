/*
 * Bean for one echo entry inside IPLinkDscvStatus. It pairs an object id and type with that
 * object's own error code and message.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.pojo;

public class ResultObj {

    private String objId;
    private String objType;
    private String errCode;
    private String message;

    public String getObjId() {
        return objId;
    }

    public String getObjType() {
        return objType;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
