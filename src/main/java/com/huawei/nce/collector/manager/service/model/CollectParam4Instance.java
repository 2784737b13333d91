/*
 * Names, for one collection service type, the plugins an instance uses for input, parsing and
 * output. Jackson binds the fields directly, serializes through the annotated getters and drops
 * unknown keys. CollectInstanceInfo holds a list of these.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectParam4Instance {
    /**
     * 采集的服务类型。
     * Gets or Sets collectServiceType
     */
    public enum CollectServiceTypeEnum {
        /**
         * JSON values match the constant names one for one; for example, "TCP_SYSLOG" binds to
         * TCP_SYSLOG.
         */
        @JsonProperty("GRPC_TELEMETRY") GRPC_TELEMETRY,
        @JsonProperty("UDP_NETSTREAM") UDP_NETSTREAM,
        @JsonProperty("UDP_DATAFLOW") UDP_DATAFLOW,
        @JsonProperty("UDP_TELEMETRY") UDP_TELEMETRY,
        @JsonProperty("SYSLOG") SYSLOG,
        @JsonProperty("TCP_SYSLOG") TCP_SYSLOG,
        @JsonProperty("SNMP") SNMP,
        @JsonProperty("NETCONF_GET") NETCONF_GET,
        @JsonProperty("OTHER") OTHER
    }


    /**
     * No default, so an entry without this key keeps null.
     */
    @JsonProperty("collectServiceType")
    private CollectServiceTypeEnum collectServiceType = null;

    /**
     * Plugin IDs are plain optional strings with no size or pattern limits.
     */
    @JsonProperty("outputPluginId")
    @Valid
    private String outputPluginId = null;

    @JsonProperty("inputPluginId")
    @Valid
    private String inputPluginId = null;

    @JsonProperty("parserPluginId")
    @Valid
    private String parserPluginId = null;

    public CollectParam4Instance() {

    }

    @JsonProperty("collectServiceType")
    public CollectServiceTypeEnum getCollectServiceType() {
        return collectServiceType;
    }

    public void setCollectServiceType(CollectServiceTypeEnum collectServiceType) {
        this.collectServiceType = collectServiceType;
    }

    @JsonProperty("outputPluginId")
    public String getOutputPluginId() {
        return outputPluginId;
    }

    public void setOutputPluginId(String outputPluginId) {
        this.outputPluginId = outputPluginId;
    }

    @JsonProperty("inputPluginId")
    public String getInputPluginId() {
        return inputPluginId;
    }

    public void setInputPluginId(String inputPluginId) {
        this.inputPluginId = inputPluginId;
    }

    @JsonProperty("parserPluginId")
    public String getParserPluginId() {
        return parserPluginId;
    }

    public void setParserPluginId(String parserPluginId) {
        this.parserPluginId = parserPluginId;
    }
}
