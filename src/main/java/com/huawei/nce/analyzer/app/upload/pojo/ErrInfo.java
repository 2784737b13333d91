package com.huawei.nce.analyzer.app.upload.pojo;

/**
 * be used for analysing parameters of error info
 *
 */
public class ErrInfo {
    /**
     * Holds one error: the object it concerns and its code. Both stay null until set.
     */
    private String objName;

    private String errCode;

    /**
     * Get object name
     *
     * @return objName
     */
    public String getObjName() {
        return objName;
    }

    /**
     * Get error code
     *
     * @return errCode
     */
    public String getErrCode() {
        return errCode;
    }

    /**
     * Set objName
     *
     * @param objName
     *            objName
     */
    public void setObjName(String objName) {
        this.objName = objName;
    }

    /**
     * Set errCode
     *
     * @param errCode
     *            errCode
     */
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

}
