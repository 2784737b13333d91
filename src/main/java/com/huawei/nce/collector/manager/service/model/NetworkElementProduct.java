/*
 * Describes a device by vendor, model, and software, hardware and OS versions. Jackson fills the
 * fields directly, ignores unknown keys, and writes values back through the annotated getters. No
 * field carries a size or pattern limit.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetworkElementProduct {
    /**
     * Vendor, type and software version start as null, so a request that omits them yields null
     * from their getters. Callers must check for null before using them.
     */
    @JsonProperty("devVendor")
    @Valid
    private String devVendor = null;

    @JsonProperty("devType")
    @Valid
    private String devType = null;

    @JsonProperty("devSwVersion")
    @Valid
    private String devSwVersion = null;

    /**
     * Holds the literal "default" only when the key is absent. An explicit JSON null still
     * overwrites it with null.
     */
    @JsonProperty("devHwVersion")
    @Valid
    private String devHwVersion = "default";

    /**
     * Same fallback and null behaviour as devHwVersion.
     */
    @JsonProperty("devOsVersion")
    @Valid
    private String devOsVersion = "default";

    /**
     * 设备厂商
     */
    @JsonProperty("devVendor")
    public String getDevVendor() {
        return devVendor;
    }

    public void setDevVendor(String devVendor) {
        this.devVendor = devVendor;
    }

    /**
     * 设备型号
     */
    @JsonProperty("devType")
    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    /**
     * 设备软件版本
     */
    @JsonProperty("devSwVersion")
    public String getDevSwVersion() {
        return devSwVersion;
    }

    public void setDevSwVersion(String devSwVersion) {
        this.devSwVersion = devSwVersion;
    }

    /**
     * 设备硬件版本，可以不传，默认为default
     */
    @JsonProperty("devHwVersion")
    public String getDevHwVersion() {
        return devHwVersion;
    }

    public void setDevHwVersion(String devHwVersion) {
        this.devHwVersion = devHwVersion;
    }

    /**
     * 设备操作系统版本，可以不传，默认为default
     */
    @JsonProperty("devOsVersion")
    public String getDevOsVersion() {
        return devOsVersion;
    }

    public void setDevOsVersion(String devOsVersion) {
        this.devOsVersion = devOsVersion;
    }
}
