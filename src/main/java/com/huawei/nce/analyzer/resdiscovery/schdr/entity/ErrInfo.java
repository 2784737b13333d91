/*
 * A single failure record that names an object and its error code; ErrInfoReturn carries a list of
 * these for each object.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

public class ErrInfo {
    /**    对象名    */
    private String objName;

    /**   错误码   如果对象执行失败   */
    private String errCode;

    public String getObjName() {
        return objName;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
