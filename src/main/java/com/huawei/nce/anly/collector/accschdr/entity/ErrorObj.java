package com.huawei.nce.anly.collector.accschdr.entity;

/**
 * collector error object
 * <p>
 */
public class ErrorObj {
    /**
     * 对接对象ID
     */
    private String objName;

    /**
     * 对应到Schema模型中的对象名
     */
    private String model;

    /**
     * 错误代码
     */
    private String errCode;


    /**
     * get objName
     */
    public String getObjName() {
        // All three fields start null, and nothing here requires objName, model or errCode to be
        // set.
        return objName;
    }

    /**
     * get model
     */
    public String getModel() {
        return model;
    }

    /**
     * get errCode
     */
    public String getErrCode() {
        return errCode;
    }

    /**
     * set objName
     */
    public void setObjName(String objName) {
        this.objName = objName;
    }

    /**
     * set model
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * set errCode
     */
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
