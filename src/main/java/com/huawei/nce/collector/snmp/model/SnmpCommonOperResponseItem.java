/*
 * Jackson-mapped per-element entry of a response: the element parameters, the feature, and one
 * SnmpCommonItemResp per collected item under item-resps. Keys come from the annotations and
 * unknown keys are ignored. The item list starts empty, so callers can append entries without a
 * null check.
 */
package com.huawei.nce.collector.snmp.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * snmp采集单元response的NE Item
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpCommonOperResponseItem {
    @JsonProperty("ne-params")
    private SnmpCommonNEParam neParams;
    @JsonProperty("feature")
    private String feature;
    /**
     * The Java name differs from the JSON key item-resps; the same annotation on the field, getter
     * and setter keeps them aligned.
     */
    @JsonProperty("item-resps")
    private List<SnmpCommonItemResp> snmpCommonItemResps = new ArrayList<>();

    @JsonProperty("ne-params")
    public SnmpCommonNEParam getNeParams() {
        return neParams;
    }

    @JsonProperty("feature")
    public String getFeature() {
        return feature;
    }

    @JsonProperty("item-resps")
    public List<SnmpCommonItemResp> getSnmpCommonItemResps() {
        return snmpCommonItemResps;
    }

    @JsonProperty("ne-params")
    public void setNeParams(SnmpCommonNEParam neParams) {
        this.neParams = neParams;
    }

    @JsonProperty("feature")
    public void setFeature(String feature) {
        this.feature = feature;
    }

    @JsonProperty("item-resps")
    public void setSnmpCommonItemResps(List<SnmpCommonItemResp> snmpCommonItemResps) {
        this.snmpCommonItemResps = snmpCommonItemResps;
    }
}
