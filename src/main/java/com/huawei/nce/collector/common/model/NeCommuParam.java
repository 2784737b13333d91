/*
 * Describes how to reach one network element: its resource and native ids, IP, protocol type, a
 * remark, and an untyped map of protocol parameters. Unknown JSON fields are dropped during
 * deserialization.
 */
package com.huawei.nce.collector.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * 网元的通信参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeCommuParam {
    private String neResId;

    private String neNativeId;

    private String neIP;

    private CommuParamTypeEnum commuParamType;

    /**
     * Keeps "default" unless it is overwritten, though an explicit JSON null still replaces it.
     */
    private String commuParamRemark = "default";

    private Map<String, Object> commuParamContent;

    public String getNeResId() {
        return neResId;
    }

    public String getNeNativeId() {
        return neNativeId;
    }

    public String getNeIP() {
        return neIP;
    }

    public CommuParamTypeEnum getCommuParamType() {
        return commuParamType;
    }

    public String getCommuParamRemark() {
        return commuParamRemark;
    }

    /**
     * Returns the stored map itself, which is null until set; its values are plain Objects, so
     * readers must cast them.
     */
    public Map<String, Object> getCommuParamContent() {
        return commuParamContent;
    }

    public void setNeResId(String neResId) {
        this.neResId = neResId;
    }

    public void setNeNativeId(String neNativeId) {
        this.neNativeId = neNativeId;
    }

    public void setNeIP(String neIP) {
        this.neIP = neIP;
    }

    public void setCommuParamType(CommuParamTypeEnum commuParamType) {
        this.commuParamType = commuParamType;
    }

    public void setCommuParamRemark(String commuParamRemark) {
        this.commuParamRemark = commuParamRemark;
    }

    public void setCommuParamContent(Map<String, Object> commuParamContent) {
        this.commuParamContent = commuParamContent;
    }
}
