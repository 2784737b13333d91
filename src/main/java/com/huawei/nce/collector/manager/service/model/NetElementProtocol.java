/*
 * Bundles one optional SNMP parameter object with a list of CLI parameter objects for a network
 * element. When validated, @Valid descends into the SNMP object if present and into each CLI
 * entry. Fields are bound directly from JSON and unknown keys are skipped.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetElementProtocol extends Object {

    @Valid
    @JsonProperty("snmpParam")
    private SnmpProtocolParam snmpParam = null;

    /**
     * A list, unlike the single snmpParam, so several CLI entries can be supplied; it starts empty
     * and has no size or not-null constraint, and the getter returns this same list.
     */
    @Valid
    @JsonProperty("cliParams")
    private List<CliProtocolParam> cliParams = new ArrayList<CliProtocolParam>();

    @JsonProperty("snmpParam")
    public SnmpProtocolParam getSnmpParam() {
        return snmpParam;
    }

    public void setSnmpParam(SnmpProtocolParam snmpParam) {
        this.snmpParam = snmpParam;
    }

    @JsonProperty("cliParams")
    public List<CliProtocolParam> getCliParams() {
        return cliParams;
    }

    public void setCliParams(List<CliProtocolParam> cliParams) {
        this.cliParams = cliParams;
    }

}
