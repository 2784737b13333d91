/*
 * Holds a device's reply to one training result that was pushed to it. It carries the objectId the
 * reply is about, an errorCode and a desc text, all optional strings bound through the fields.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 设备对下发的一条训练结果的应答
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiTrainResultPara {
    /**
     * 对象id
     */
    @Valid
    @JsonProperty("objectId")
    private String objectId = null;

    /**
     * 错误码
     */
    @Valid
    @JsonProperty("errorCode")
    private String errorCode = null;

    /**
     * 描述
     */
    @Valid
    @JsonProperty("desc")
    private String desc = null;

    @JsonProperty("objectId")
    public String getObjectId() {
        // Identifies which object this reply is about.
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @JsonProperty("errorCode")
    public String getErrorCode() {
        // errorCode is a string, so codes are compared as text. Which code means success is not
        // defined here.
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("desc")
    public String getDesc() {
        // desc is free text and is null when the device sends none.
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
