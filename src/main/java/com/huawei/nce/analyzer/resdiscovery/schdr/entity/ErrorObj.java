/*
 * A failure record that gives the object name, the model involved and the error code; ReportObj
 * carries a list of these in its errors field.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

public class ErrorObj {

    private String objName;
    private String model;
    private String errCode;


    public String getObjName() {
        return objName;
    }

    public String getModel() {
        return model;
    }

    public String getErrCode() {
        return errCode;
    }


    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
