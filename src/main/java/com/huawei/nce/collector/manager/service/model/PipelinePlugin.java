/*
 * Describes a collector plugin upload: owner id, name, vendor, id, plugin type, SDK type and the
 * plugin bytes as base64 text. Jackson binds the fields, and the two nested enums map JSON strings
 * to constants. Bean Validation limits the length and characters of the string fields when it is
 * invoked.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PipelinePlugin {
    @JsonProperty("userId")
    @Size(max = 50, min = 0)
    @Pattern(regexp = "^[^\\s]+$")
    @Valid
    private String userId = null;

    /**
     * Same non-empty, no-whitespace rule as userId, up to 100 characters.
     */
    @JsonProperty("pluginName")
    @Size(max = 100, min = 0)
    @Pattern(regexp = "^[^\\s]+$")
    @Valid
    private String pluginName = null;

    /**
     * Each constant's JSON name equals its Java name. With Jackson's default settings, any other
     * string fails deserialization instead of being ignored, including a different case such as
     * "input".
     */
    public enum PluginTypeEnum {
        @JsonProperty("INPUT")
        INPUT, @JsonProperty("OUTPUT")
        OUTPUT, @JsonProperty("PARSER")
        PARSER, @JsonProperty("FILTER")
        FILTER
    }

    /**
     * Carries no constraint, so a missing type stays null and passes validation.
     */
    @JsonProperty("pluginType")
    private PluginTypeEnum pluginType = null;

    /**
     * Allows only letters, digits, '-', '_' and '.', with at least one character. For example
     * "snmp-in_1.0" passes and "snmp in" fails.
     */
    @JsonProperty("pluginId")
    @Size(max = 50, min = 0)
    @Pattern(regexp = "^[a-zA-Z0-9-_.]+$")
    @Valid
    private String pluginId = null;

    /**
     * The limit counts base64 characters. 5242880 is 5 × 1024 × 1024, and base64 turns 3 bytes
     * into 4 characters, so the decoded plugin can be at most 3932160 bytes.
     */
    @JsonProperty("base64Plugin")
    @Size(max = 5242880, min = 0)
    @Valid
    private String base64Plugin = null;

    /**
     * Uses the same name mapping, and the same failure on unknown values, as PluginTypeEnum.
     */
    public enum SdkTypeEnum {
        @JsonProperty("OPEN_SDK")
        OPEN_SDK, @JsonProperty("BUILT_IN_SDK")
        BUILT_IN_SDK, @JsonProperty("SNMP_CONFIGURABLE_SDK")
        SNMP_CONFIGURABLE_SDK, @JsonProperty("TELEMETRY_CONFIGURABLE_SDK")
        TELEMETRY_CONFIGURABLE_SDK, @JsonProperty("UDP_CONFIGURABLE_SDK")
        UDP_CONFIGURABLE_SDK, @JsonProperty("TCP_CONFIGURABLE_SDK")
        TCP_CONFIGURABLE_SDK, @JsonProperty("HTTP2_CONFIGURABLE_SDK")
        HTTP2_CONFIGURABLE_SDK, @JsonProperty("GRPC_CONFIGURABLE_SDK")
        GRPC_CONFIGURABLE_SDK, @JsonProperty("ODAE_CONFIGURABLE_SDK")
        ODAE_CONFIGURABLE_SDK
    }

    /**
     * Unconstrained like pluginType; null is allowed.
     */
    @JsonProperty("sdkType")
    private SdkTypeEnum sdkType = null;

    /**
     * Same rule as userId: 1 to 50 non-whitespace characters when present, and null accepted.
     */
    @JsonProperty("vendor")
    @Size(max = 50, min = 0)
    @Pattern(regexp = "^[^\\s]+$")
    @Valid
    private String vendor = null;

    /**
     * 用户ID
     */
    @JsonProperty("userId")
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 名称
     */
    @JsonProperty("pluginName")
    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    /**
     * 插件类型
     */
    @JsonProperty("pluginType")
    public PluginTypeEnum getPluginType() {
        return pluginType;
    }

    public void setPluginType(PluginTypeEnum pluginType) {
        this.pluginType = pluginType;
    }

    /**
     * 插件ID
     */
    @JsonProperty("pluginId")
    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    /**
     * base64后的字节码内容
     */
    @JsonProperty("base64Plugin")
    public String getBase64Plugin() {
        return base64Plugin;
    }

    public void setBase64Plugin(String base64Plugin) {
        this.base64Plugin = base64Plugin;
    }

    /**
     * 采集器使用的sdk类型
     */
    @JsonProperty("sdkType")
    public SdkTypeEnum getSdkType() {
        return sdkType;
    }

    public void setSdkType(SdkTypeEnum sdkType) {
        this.sdkType = sdkType;
    }

    /**
     * 供应商名称
     */
    @JsonProperty("vendor")
    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

}
