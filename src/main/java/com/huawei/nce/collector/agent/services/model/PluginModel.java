/*
 * Describes a plugin as a JSON payload: a hex UUID, a name, a free-form type, an SDK kind and
 * string parameters. Jackson binds the annotated fields and drops unknown keys. Bean Validation
 * enforces the length and pattern rules on the text fields, and those rules skip null. Getters
 * hand back the stored references, so changes made to the returned parameter map show up in the
 * model.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * PluginModel.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PluginModel {
    /**
     * Must be exactly 32 hexadecimal characters in either case: 32 characters of 0-9a-f pass,
     * while a 36-character dashed UUID fails both the size and the pattern rule; null passes.
     */
    @JsonProperty("uuid")
    @Size(min = 32, max = 32)
    @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    private String uuid = null;

    @JsonProperty("pluginName")
    @Size(min = 0, max = 100)
    @Valid
    private String pluginName = null;

    /**
     * A plain string limited to 20 characters, kept apart from sdkType and with no fixed set of
     * values.
     */
    @JsonProperty("pluginType")
    @Size(min = 0, max = 20)
    @Valid
    private String pluginType = null;

    /**
     * sdkType.
     */
    public enum SdkTypeEnum {
        /**
         * A separate type from PluginEntity.SdkTypeEnum that adds INGESTION_BUILTIN_SDK, so a
         * value of one enum is not a value of the other.
         */
        @JsonProperty("OPEN_SDK") OPEN_SDK, @JsonProperty("BUILT_IN_SDK") BUILT_IN_SDK,
        @JsonProperty("INGESTION_BUILTIN_SDK") INGESTION_BUILTIN_SDK,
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
     * Starts as an empty map, which stays when the JSON omits the key; an explicit null or
     * setPluginParam(null) leaves it null, so readers cannot count on a non-null map.
     */
    @JsonProperty("pluginParam")
    @Valid
    private Map<String, String> pluginParam = new HashMap<>();

    public PluginModel() {
    }

    /**
     * get the uuid.
     *
     * @return the uuid
     */
    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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
     * get the plugin type.
     *
     * @return the pluginType
     */
    @JsonProperty("pluginType")
    public String getPluginType() {
        return pluginType;
    }

    public void setPluginType(String pluginType) {
        this.pluginType = pluginType;
    }

    /**
     * sdkType.
     *
     * @return SdkTypeEnum sdkType
     */
    @JsonProperty("sdkType")
    public SdkTypeEnum getSdkType() {
        return sdkType;
    }

    public void setSdkType(SdkTypeEnum sdkType) {
        this.sdkType = sdkType;
    }

    /**
     * get the plugin parameter.
     *
     * @return the plugin parameter
     */
    @JsonProperty("pluginParam")
    public Map<String, String> getPluginParam() {
        return pluginParam;
    }

    public void setPluginParam(Map<String, String> pluginParam) {
        this.pluginParam = pluginParam;
    }
}
