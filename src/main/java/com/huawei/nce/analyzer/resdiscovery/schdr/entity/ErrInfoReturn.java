/*
 * Reports the outcome for one object as a result string and a list of ErrInfo failure entries.
 * InvObjProgress, InvTaskProgress and TaskInfo carry lists of these. The class does not enforce
 * that only one of result and errInfos is set.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import java.util.List;

public class ErrInfoReturn {
    /**    对象名    */
    private String objName;

    /**  执行结果  如果对象执行成功  */
    private String result;

    /**   错误码   如果对象执行失败   */
    private List<ErrInfo> errInfos;

    public String getObjName() {
        return objName;
    }

    public String getResult() {
        return result;
    }

    public List<ErrInfo> getErrInfos() {
        return errInfos;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setErrInfos(List<ErrInfo> errInfos) {
        this.errInfos = errInfos;
    }
}
