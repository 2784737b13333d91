/*
 * Describes one abnormal-indicator portrait carried in KpiExceptionRestResponse.data. It records
 * the device, the indicator and its object, the slot, when the anomaly occurred, and whether it is
 * marked as the root cause. Every field is nullable, and Jackson binds them through the fields,
 * skipping unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 一条指标异常画像
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiPortraitInfoDto {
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
     * 指标名称
     */
    @Valid
    @JsonProperty("kpiName")
    private String kpiName = null;

    /**
     * 指标对象
     */
    @Valid
    @JsonProperty("kpiObject")
    private String kpiObject = null;

    /**
     * 槽位
     */
    @Valid
    @JsonProperty("slot")
    private String slot = null;

    /**
     * 发生时间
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
        // id names the portrait itself and is separate from deviceId.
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
        // deviceName sits beside deviceId, and nothing here keeps the two in step.
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @JsonProperty("kpiName")
    public String getKpiName() {
        return kpiName;
    }

    public void setKpiName(String kpiName) {
        this.kpiName = kpiName;
    }

    @JsonProperty("kpiObject")
    public String getKpiObject() {
        return kpiObject;
    }

    public void setKpiObject(String kpiObject) {
        this.kpiObject = kpiObject;
    }

    @JsonProperty("slot")
    public String getSlot() {
        // slot is a single string here, whereas KpiInfo splits location into chassisId, slotId and
        // moduleId.
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    @JsonProperty("occurTime")
    public Long getOccurTime() {
        // occurTime is a Long whose unit is not fixed in this class.
        return occurTime;
    }

    public void setOccurTime(Long occurTime) {
        this.occurTime = occurTime;
    }

    /**
     * The JSON key is set to isRootCause explicitly, so it does not depend on how bean naming
     * treats the is prefix.
     */
    @JsonProperty("isRootCause")
    public Boolean getIsRootCause() {
        // A Boolean has three states: true, false, or null when the key is absent. Unboxing a null
        // into a boolean throws NullPointerException.
        return isRootCause;
    }

    public void setIsRootCause(Boolean isRootCause) {
        this.isRootCause = isRootCause;
    }
}
