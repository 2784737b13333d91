/*
 * Names the devices on which to run configuration correction, as a list of ids and a list of names
 * that both default to empty.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 对指定设备执行配置纠错
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ExcutePartConfigCorrectParam {
    /**
     * 设备id，最多10个
     */
    @Valid
    @JsonProperty("deviceIds")
    private List<String> deviceIds = new ArrayList<String>();

    /**
     * 设备名称
     */
    @Valid
    @JsonProperty("deviceNames")
    private List<String> deviceNames = new ArrayList<String>();

    /**
     * Binding accepts a list of any length, so the limit of ten ids noted on the field has to be
     * kept by whatever handles this request.
     */
    @JsonProperty("deviceIds")
    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    /**
     * Nothing here links the name list to the id list by position or by length.
     */
    @JsonProperty("deviceNames")
    public List<String> getDeviceNames() {
        return deviceNames;
    }

    public void setDeviceNames(List<String> deviceNames) {
        this.deviceNames = deviceNames;
    }
}
