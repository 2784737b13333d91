/*
 * Describes one plugin: its id, names and descriptions in Chinese and English, kind, resource,
 * version, SDK kind and last update time. Jackson maps JSON keys onto the fields directly and
 * skips unknown keys. No field has a size, pattern or not-null rule. Any of them may therefore be
 * null, and strings are not length-checked.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * PluginDTO.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PluginDTO {
    @JsonProperty("pluginId")
    @Valid
    private String pluginId = null;

    @JsonProperty("pluginNameZh")
    @Valid
    private String pluginNameZh = null;

    @JsonProperty("pluginNameEn")
    @Valid
    private String pluginNameEn = null;

    /**
     * 中文描述
     */
    @JsonProperty("pluginDescZh")
    @Valid
    private String pluginDescZh = null;

    /**
     * 英文描述
     */
    @JsonProperty("pluginDescEn")
    @Valid
    private String pluginDescEn = null;

    /**
     * Each constant's JSON name equals its identifier. By default, Jackson rejects any other
     * string during deserialization rather than mapping it to null.
     */
    public enum TypeEnum {
        @JsonProperty("INPUT") INPUT,

        @JsonProperty("OUTPUT") OUTPUT,

        @JsonProperty("PARSER") PARSER,

        @JsonProperty("FILTER") FILTER
    }

    /**
     * There is no not-null rule, so an absent type stays null.
     */
    @JsonProperty("type")
    private TypeEnum type = null;

    @JsonProperty("resource")
    @Valid
    private String resource = null;

    @JsonProperty("pluginVersion")
    @Valid
    private String pluginVersion = null;

    public enum SdkTypeEnum {
        @JsonProperty("OPEN_SDK") OPEN_SDK,

        @JsonProperty("BUILT_IN_SDK") BUILT_IN_SDK,

        @JsonProperty("SNMP_CONFIGURABLE_SDK") SNMP_CONFIGURABLE_SDK,

        @JsonProperty("TELEMETRY_CONFIGURABLE_SDK") TELEMETRY_CONFIGURABLE_SDK,

        @JsonProperty("UDP_CONFIGURABLE_SDK") UDP_CONFIGURABLE_SDK,

        @JsonProperty("TCP_CONFIGURABLE_SDK") TCP_CONFIGURABLE_SDK,

        @JsonProperty("HTTP2_CONFIGURABLE_SDK") HTTP2_CONFIGURABLE_SDK,

        @JsonProperty("GRPC_CONFIGURABLE_SDK") GRPC_CONFIGURABLE_SDK,

        @JsonProperty("ODAE_CONFIGURABLE_SDK") ODAE_CONFIGURABLE_SDK
    }

    @JsonProperty("sdkType")
    private SdkTypeEnum sdkType = null;

    /**
     * 更新时间
     */
    @JsonProperty("updateTime")
    @Valid
    private String updateTime = null;

    /**
     * Getters carry explicit names so output uses the same keys as the fields, even though getter
     * auto-detection is off.
     */
    @JsonProperty("pluginId")
    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    @JsonProperty("pluginNameZh")
    public String getPluginNameZh() {
        return pluginNameZh;
    }

    public void setPluginNameZh(String pluginNameZh) {
        this.pluginNameZh = pluginNameZh;
    }

    @JsonProperty("pluginNameEn")
    public String getPluginNameEn() {
        return pluginNameEn;
    }

    public void setPluginNameEn(String pluginNameEn) {
        this.pluginNameEn = pluginNameEn;
    }

    @JsonProperty("pluginDescZh")
    public String getPluginDescZh() {
        return pluginDescZh;
    }

    public void setPluginDescZh(String pluginDescZh) {
        this.pluginDescZh = pluginDescZh;
    }

    @JsonProperty("pluginDescEn")
    public String getPluginDescEn() {
        return pluginDescEn;
    }

    public void setPluginDescEn(String pluginDescEn) {
        this.pluginDescEn = pluginDescEn;
    }

    @JsonProperty("type")
    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    @JsonProperty("resource")
    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @JsonProperty("pluginVersion")
    public String getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    @JsonProperty("sdkType")
    public SdkTypeEnum getSdkType() {
        return sdkType;
    }

    public void setSdkType(SdkTypeEnum sdkType) {
        this.sdkType = sdkType;
    }

    /**
     * The time is kept as a plain string. Its format is whatever the producer wrote, and nothing
     * here parses or checks it.
     */
    @JsonProperty("updateTime")
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
