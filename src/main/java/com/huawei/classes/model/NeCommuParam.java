/*
 * Pairs an element's resource id and native id with a typed, remarked set of communication
 * settings held in a CommuParamContent. The getters and setters do no checks, and the nested
 * content is kept by reference, so changes made to the object returned by getCommuParamContent are
 * seen through this holder.
 */
package com.huawei.classes.model;

public class NeCommuParam {
    /**
     * 网元资源ID
     */
    private String neResId;
    /**
     * 网元原生ID
     */
    private String neNativeId;
    /**
     * 网元通信参数类型
     */
    private String commuParamType;
    /**
     * 网元通信参数描述
     */
    private String commuParamRemark;
    /**
     * 网元通信参数的详细参数信息
     */
    private CommuParamContent commuParamContent;

    public String getNeResId() {
        return neResId;
    }

    public String getNeNativeId() {
        return neNativeId;
    }

    public String getCommuParamType() {
        return commuParamType;
    }

    public String getCommuParamRemark() {
        return commuParamRemark;
    }

    public CommuParamContent getCommuParamContent() {
        return commuParamContent;
    }

    public void setNeResId(String neResId) {
        this.neResId = neResId;
    }

    public void setNeNativeId(String neNativeId) {
        this.neNativeId = neNativeId;
    }

    public void setCommuParamType(String commuParamType) {
        this.commuParamType = commuParamType;
    }

    public void setCommuParamRemark(String commuParamRemark) {
        this.commuParamRemark = commuParamRemark;
    }

    /**
     * Passing null removes the nested settings; getCommuParamContent then returns null, so callers
     * must check it before reading a field such as the port.
     */
    public void setCommuParamContent(CommuParamContent commuParamContent) {
        this.commuParamContent = commuParamContent;
    }

}
