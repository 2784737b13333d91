/*
 * Bean pairing an object name with an error code string; both start null, and toString prints them
 * through reflection.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * collector error information
 * <p>
 */
public class ErrInfo {
    /**
     * 对象名
     */
    private String objName;

    /**
     * 错误代码
     */
    private String errCode;

    public ErrInfo() {

    }

    /**
     * Lists every field after the short class name, e.g. ErrInfo[objName=x,errCode=y]; a null
     * field prints as <null>.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * get objName
     */
    public String getObjName() {
        return objName;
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
     * set errCode
     */
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
