/*
 * Describes one device in a config-exception portrait by its id, name and latest inspection time.
 * All three default to null and are read and written through the fields, and the annotated getters
 * name the same keys.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 一台设备的配置异常画像
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigPortraitInfoDto {
    /**
     * 设备id
     */
    @Valid
    @JsonProperty("deviceId")
    private String deviceId = null;

    /**
     * 设备名称
     */
    @Valid
    @JsonProperty("deviceName")
    private String deviceName = null;

    /**
     * 最近巡检时间
     */
    @Valid
    @JsonProperty("latestInspectionTime")
    private Long latestInspectionTime = null;

    @JsonProperty("deviceId")
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The setter is not annotated and setter detection is off, so Jackson bypasses it and fills
     * the field directly; only Java code calls it.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @JsonProperty("deviceName")
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * The time is held as a Long, so it binds from a JSON number and stays null when the key is
     * missing.
     */
    @JsonProperty("latestInspectionTime")
    public Long getLatestInspectionTime() {
        return latestInspectionTime;
    }

    public void setLatestInspectionTime(Long latestInspectionTime) {
        this.latestInspectionTime = latestInspectionTime;
    }
}
