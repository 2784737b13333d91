/*
 * Describes one network element instance: its model, its resources, optional NETCONF and SNMP
 * access parameters, and a free-form string map. Only neModel is required by validation; the other
 * nested objects are checked through @Valid only when they are non-null. Jackson binds JSON
 * straight into the fields, writes them back through the annotated getters and skips unknown keys.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeResInstance extends Object {

    @NotNull
    @Valid
    @JsonProperty("neModel")
    private NeModel neModel = null;

    @Valid
    @JsonProperty("neResource")
    private NeResource neResource = null;

    @Valid
    @JsonProperty("netConfParam")
    private NetConfProtocolParam netConfParam = null;

    @Valid
    @JsonProperty("snmpParam")
    private SnmpProtocolParam snmpParam = null;

    /**
     * Defaults to an empty HashMap so callers can add entries without a null check, but a JSON
     * null or setExtendData(null) replaces it with null; the getter returns this live map, not a
     * copy.
     */
    @Valid
    @JsonProperty("extendData")
    private Map<String, String> extendData = new HashMap<String, String>();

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

    @JsonProperty("extendData")
    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }

}
