/*
 * Groups the model, resource, NETCONF and SNMP parameters, and free-form extension entries for one
 * network element into a single JSON object. Jackson binds each key to the field of the same name
 * and bypasses the setters on input; the getters are annotated, so output uses the same keys. Bean
 * Validation cascades into each nested object through @Valid, and only neModel must be present.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * NE资源实例集合类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class NeResInstance {

    /**
     * 网元模型信息
     */
    @NotNull
    @Valid
    @JsonProperty("neModel")
    private NeModel neModel = null;

    /**
     * 实例化的网元资源
     */
    @Valid
    @JsonProperty("neResource")
    private NeResource neResource = null;

    /**
     * netconf配置参数
     */
    @Valid
    @JsonProperty("netConfParam")
    private NetConfProtocolParam netConfParam = null;

    /**
     * snmp配置参数
     */
    @Valid
    @JsonProperty("snmpParam")
    private SnmpProtocolParam snmpParam = null;

    /**
     * 南向扩展信息
     */
    @Valid
    @JsonProperty("extendData")
    private Map<String, String> extendData = new HashMap<>();

    @JsonProperty("neModel")
    public NeModel getNeModel() {
        return neModel;
    }

    public void setNeModel(NeModel neModel) {
        this.neModel = neModel;
    }

    @JsonProperty("neResource")
    public NeResource getNeResource() {
        return neResource;
    }

    public void setNeResource(NeResource neResource) {
        this.neResource = neResource;
    }

    @JsonProperty("netConfParam")
    public NetConfProtocolParam getNetConfParam() {
        return netConfParam;
    }

    public void setNetConfParam(NetConfProtocolParam netConfParam) {
        this.netConfParam = netConfParam;
    }

    @JsonProperty("snmpParam")
    public SnmpProtocolParam getSnmpParam() {
        return snmpParam;
    }

    public void setSnmpParam(SnmpProtocolParam snmpParam) {
        this.snmpParam = snmpParam;
    }

    /**
     * Returns the live map, so entries a caller puts are kept by this instance. The map starts
     * empty rather than null, but setExtendData can replace it with null.
     */
    @JsonProperty("extendData")
    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }
}
