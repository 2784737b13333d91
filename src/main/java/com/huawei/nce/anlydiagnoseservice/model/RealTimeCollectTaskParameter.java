/*
 * Names one device, through the JSON key "deviceId", as an element of RealTimeCollectTaskParam's
 * list. The id defaults to null and unknown keys are skipped, so an array element such as {} still
 * deserializes with no device set.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 一台设备的实时采集参数
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RealTimeCollectTaskParameter {
    /**
     * 设备id
     */
    @Valid
    @JsonProperty("deviceId")
    private String deviceId = null;

    @JsonProperty("deviceId")
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
