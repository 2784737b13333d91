/*
 * Second form of a network element instance, holding a NeModelV2, a resource block, optional CLI
 * and SnmpProtocolParamV2 access parameters, and an extension map. Unlike NeResInstance it carries
 * CLI instead of NETCONF and makes both neModel and neResource mandatory when validated. The
 * resource block is still the first-form NeResource, so its items follow NeResource's rules.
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
public class NeResInstanceV2 extends Object {

    @NotNull
    @Valid
    @JsonProperty("neModel")
    private NeModelV2 neModel = null;

    /**
     * Must be non-null and is then validated in depth; an empty neResourceValues list still
     * passes, because NeResource sets no size limit on it.
     */
    @NotNull
    @Valid
    @JsonProperty("neResource")
    private NeResource neResource = null;

    @Valid
    @JsonProperty("cliParam")
    private CliProtocolParam cliParam = null;

    /**
     * Optional: a null snmpParam skips SNMP validation entirely, while a present one is checked
     * against SnmpProtocolParamV2's constraints.
     */
    @Valid
    @JsonProperty("snmpParam")
    private SnmpProtocolParamV2 snmpParam = null;

    @Valid
    @JsonProperty("extendData")
    private Map<String, String> extendData = new HashMap<String, String>();

    @JsonProperty("neModel")
    public NeModelV2 getNeModel() {
        return neModel;
    }

    public void setNeModel(NeModelV2 neModel) {
        this.neModel = neModel;
    }

    @JsonProperty("neResource")
    public NeResource getNeResource() {
        return neResource;
    }

    public void setNeResource(NeResource neResource) {
        this.neResource = neResource;
    }

    @JsonProperty("cliParam")
    public CliProtocolParam getCliParam() {
        return cliParam;
    }

    public void setCliParam(CliProtocolParam cliParam) {
        this.cliParam = cliParam;
    }

    @JsonProperty("snmpParam")
    public SnmpProtocolParamV2 getSnmpParam() {
        return snmpParam;
    }

    public void setSnmpParam(SnmpProtocolParamV2 snmpParam) {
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
