/*
 * Has the same shape as ErrInfo plus an objectId field, so a failure can be tied to the object's
 * id as well as its name.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

public class ErrInfoWithObjectid {
    /**    对象名    */
    private String objName;

    /**   错误码   如果对象执行失败   */
    private String errCode;

    /**    对象的objectId    */
    private String objectId;

    public String getObjName() {
        return objName;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
