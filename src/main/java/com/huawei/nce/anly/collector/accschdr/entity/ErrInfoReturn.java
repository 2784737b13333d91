/*
 * Bean grouping an object name, a result string and a list of ErrInfo details, so one result can
 * carry several error entries. All fields start null, and toString walks the fields by reflection.
 */
package com.huawei.nce.anly.collector.accschdr.entity;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * collector error info
 * <p>
 */
public class ErrInfoReturn {

    /**
     * 对象名，一般为模型名
     */
    private String objName;

    /**
     * true为成功，false为失败
     */
    private String result;

    /**
     * 错误详情
     */
    private List<ErrInfo> errInfos;

    /**
     * The nested errInfos list is printed too, and each of its elements uses its own reflective
     * toString.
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
     * get result
     */
    public String getResult() {
        return result;
    }

    /**
     * get errInfos
     */
    public List<ErrInfo> getErrInfos() {
        return errInfos;
    }

    /**
     * set objName
     */
    public void setObjName(String objName) {
        this.objName = objName;
    }

    /**
     * set result
     */
    public void setResult(String result) {
        // The result is kept as text, so checks against it need string comparison, not a boolean
        // test.
        this.result = result;
    }

    /**
     * set errInfos
     */
    public void setErrInfos(List<ErrInfo> errInfos) {
        this.errInfos = errInfos;
    }
}
