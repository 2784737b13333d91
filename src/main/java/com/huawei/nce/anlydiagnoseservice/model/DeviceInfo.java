/*
 * Describes one device by id, name, management IP, device type and version, all as strings that
 * default to null. Jackson binds the fields directly because field visibility is ANY and setter
 * detection is off, and the annotated getters serialize under the same names. Unknown keys in
 * incoming JSON are dropped, so extra device attributes do not cause failures.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 一台设备
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class DeviceInfo {
    /**
     * 设备id
     */
    @Valid
    @JsonProperty("id")
    private String id = null;

    /**
     * 设备名称
     */
    @Valid
    @JsonProperty("name")
    private String name = null;

    /**
     * 管理IP
     */
    @Valid
    @JsonProperty("managementIp")
    private String managementIp = null;

    /**
     * 设备类型
     */
    @Valid
    @JsonProperty("deviceType")
    private String deviceType = null;

    /**
     * 设备版本
     */
    @Valid
    @JsonProperty("deviceVersion")
    private String deviceVersion = null;

    /**
     * The JSON key is id, whereas ConfigPortraitInfoDto uses deviceId for its device id, so
     * mapping between the two must rename the key.
     */
    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The IP is kept as plain text exactly as received.
     */
    @JsonProperty("managementIp")
    public String getManagementIp() {
        return managementIp;
    }

    public void setManagementIp(String managementIp) {
        this.managementIp = managementIp;
    }

    @JsonProperty("deviceType")
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @JsonProperty("deviceVersion")
    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * Jackson writes the field directly, so this setter runs only when Java code calls it.
     */
    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }
}
