/*
 * Carries one change record to JSON: record and device ids, device name, change description and
 * details, occurrence time and root cause flag. All fields are boxed and start null; keys come
 * from the @JsonProperty names on fields and getters, since accessor auto-detection is off.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 一条配置变更画像
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigChangeInfoDto {
    /**
     * 画像id
     */
    @Valid
    @JsonProperty("id")
    private String id = null;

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
     * 变更方式
     */
    @Valid
    @JsonProperty("description")
    private String description = null;

    /**
     * 变更详情
     */
    @Valid
    @JsonProperty("details")
    private String details = null;

    /**
     * 问题发生时间
     */
    @Valid
    @JsonProperty("occurTime")
    private Long occurTime = null;

    /**
     * 是否为根因
     */
    @Valid
    @JsonProperty("isRootCause")
    private Boolean isRootCause = null;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("deviceId")
    public String getDeviceId() {
        return deviceId;
    }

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

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * details is free text; nothing here trims, bounds or validates it.
     */
    @JsonProperty("details")
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * occurTime is a boxed Long passed through as given, with no time zone conversion here.
     */
    @JsonProperty("occurTime")
    public Long getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(Long occurTime) {
        this.occurTime = occurTime;
    }

    /**
     * The explicit name keeps the key isRootCause; the flag is a boxed Boolean, so unboxing it
     * while null throws NullPointerException.
     */
    @JsonProperty("isRootCause")
    public Boolean getIsRootCause() {
        return isRootCause;
    }

    public void setIsRootCause(Boolean isRootCause) {
        this.isRootCause = isRootCause;
    }
}
