/*
 * Carries one device with configuration anomalies to JSON: identity, address, type, role, version,
 * three area fields, anomaly item count, anomaly type and latest detection time. Every field is
 * boxed and starts null. Auto-detection admits fields but no unannotated getter or setter, so the
 * JSON keys are exactly the @JsonProperty names.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 一台配置异常设备
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigExceptionDevice {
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
     * 设备IP
     */
    @Valid
    @JsonProperty("deviceIp")
    private String deviceIp = null;

    /**
     * 设备类型
     */
    @Valid
    @JsonProperty("deviceType")
    private String deviceType = null;

    /**
     * 设备角色
     */
    @Valid
    @JsonProperty("deviceRole")
    private String deviceRole = null;

    /**
     * 软件版本
     */
    @Valid
    @JsonProperty("productVersion")
    private String productVersion = null;

    /**
     * 区域1
     */
    @Valid
    @JsonProperty("province")
    private String province = null;

    /**
     * 区域2
     */
    @Valid
    @JsonProperty("city")
    private String city = null;

    /**
     * 区域3
     */
    @Valid
    @JsonProperty("district")
    private String district = null;

    /**
     * 异常配置项个数
     */
    @Valid
    @JsonProperty("errorItemNum")
    private Integer errorItemNum = null;

    /**
     * 异常类型
     */
    @Valid
    @JsonProperty("errorType")
    private String errorType = null;

    /**
     * 最近检测时间
     */
    @Valid
    @JsonProperty("detectTime")
    private Long detectTime = null;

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

    /**
     * deviceIp is plain text; its address format is not checked here.
     */
    @JsonProperty("deviceIp")
    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    /**
     * deviceType and deviceRole are free strings; no allowed values are enforced here.
     */
    @JsonProperty("deviceType")
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @JsonProperty("deviceRole")
    public String getDeviceRole() {
        return deviceRole;
    }

    public void setDeviceRole(String deviceRole) {
        this.deviceRole = deviceRole;
    }

    @JsonProperty("productVersion")
    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    /**
     * The three area fields travel under the keys province, city and district; renaming a field or
     * getter leaves the key unchanged unless the annotation changes too.
     */
    @JsonProperty("province")
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @JsonProperty("city")
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @JsonProperty("district")
    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * errorItemNum is an Integer; unboxing it before it is set throws NullPointerException, and
     * nothing here ties the count to errorType.
     */
    @JsonProperty("errorItemNum")
    public Integer getErrorItemNum() {
        return errorItemNum;
    }

    public void setErrorItemNum(Integer errorItemNum) {
        this.errorItemNum = errorItemNum;
    }

    @JsonProperty("errorType")
    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    /**
     * detectTime is a boxed Long passed through unchanged; no unit or time zone is applied here.
     */
    @JsonProperty("detectTime")
    public Long getDetectTime() {
        return detectTime;
    }

    public void setDetectTime(Long detectTime) {
        this.detectTime = detectTime;
    }
}
