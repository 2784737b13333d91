/*
 * Identifies one device and one exception type for a configuration-exception detail lookup. Both
 * fields default to null and unknown keys are skipped. A request missing either key still
 * deserializes and leaves the gap for the caller to detect.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 设备配置异常详情查询条件
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class QueryDetailParam {
    /**
     * 设备id
     */
    @Valid
    @JsonProperty("deviceId")
    private String deviceId = null;

    /**
     * 异常类型
     */
    @Valid
    @JsonProperty("errorType")
    private String errorType = null;

    @JsonProperty("deviceId")
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @JsonProperty("errorType")
    public String getErrorType() {
        return errorType;
    }

    /**
     * errorType is a free String rather than an enum, so Jackson accepts any text here without
     * rejecting it.
     */
    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }
}
