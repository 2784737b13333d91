/*
 * Carries one plugin between JSON and Java: its name, its content as bytes, the SDK kind it
 * targets and a file path. Jackson binds the private fields under the keys given in @JsonProperty
 * and ignores any unknown key in the input. Bean Validation checks the size rule on the name. The
 * class holds no logic of its own: each getter returns the stored reference and each setter
 * replaces it, and every field may be null.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

/**
 * PluginEntity.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PluginEntity {
    /**
     * Up to 100 characters; a null name passes, since Bean Validation's size rule skips null
     * values.
     */
    @JsonProperty("pluginName")
    @Size(min = 0, max = 100)
    @Valid
    private String pluginName = null;

    /**
     * Jackson reads a base64 JSON string into these raw bytes and writes them back out as base64,
     * so the bytes held here are already decoded.
     */
    @JsonProperty("base64Plugin")
    @Valid
    private byte[] base64Plugin = null;

    /**
     * sdk type.
     */
    public enum SdkTypeEnum {
        @JsonProperty("OPEN_SDK") OPEN_SDK, @JsonProperty("BUILT_IN_SDK") BUILT_IN_SDK,
        @JsonProperty("SNMP_CONFIGURABLE_SDK") SNMP_CONFIGURABLE_SDK,
        @JsonProperty("TELEMETRY_CONFIGURABLE_SDK") TELEMETRY_CONFIGURABLE_SDK,
        @JsonProperty("UDP_CONFIGURABLE_SDK") UDP_CONFIGURABLE_SDK,
        @JsonProperty("TCP_CONFIGURABLE_SDK") TCP_CONFIGURABLE_SDK,
        @JsonProperty("HTTP2_CONFIGURABLE_SDK") HTTP2_CONFIGURABLE_SDK,
        @JsonProperty("GRPC_CONFIGURABLE_SDK") GRPC_CONFIGURABLE_SDK,
        @JsonProperty("ODAE_CONFIGURABLE_SDK") ODAE_CONFIGURABLE_SDK;
    }

    @JsonProperty("sdkType")
    private SdkTypeEnum sdkType = null;

    @JsonProperty("pluginFilePath")
    @Valid
    private String pluginFilePath = null;

    /**
     * get the plugin name.
     *
     * @return the plugin name
     */
    @JsonProperty("pluginName")
    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    /**
     * get the base 64 plugin.
     *
     * @return the base64Plugin
     */
    @JsonProperty("base64Plugin")
    public byte[] getBase64Plugin() {
        return base64Plugin;
    }

    public void setBase64Plugin(byte[] base64Plugin) {
        this.base64Plugin = base64Plugin;
    }

    /**
     * sdkType.
     *
     * @return SdkTypeEnum sdkType
     */
    @JsonProperty("sdkType")
    public PluginEntity.SdkTypeEnum getSdkType() {
        return sdkType;
    }

    public void setSdkType(PluginEntity.SdkTypeEnum sdkType) {
        this.sdkType = sdkType;
    }

    /**
     * get file path.
     *
     * @return the plugin file path
     */
    @JsonProperty("pluginFilePath")
    public String getPluginFilePath() {
        return pluginFilePath;
    }

    public void setPluginFilePath(String pluginFilePath) {
        this.pluginFilePath = pluginFilePath;
    }
}
