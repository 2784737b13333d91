/*
 * Holds a display name, network element id, source and operational status, as a DbResource whose
 * resource name is "CTP". Only Jackson annotations are given. Jackson maps the key "showname" to
 * name and "oper_status" to operStatus.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class CTP extends DbResource {
    @JsonProperty("showname")
    private String name;
    @JsonProperty("meid")
    private String meId;
    @JsonProperty("source")
    private String source;
    @JsonProperty("oper_status")
    private String operStatus;

    /**
     * Fixed label, so every CTP reports the same resource name.
     */
    @Override
    public String getResourceName() {
        return "CTP";
    }

    public String getName() {
        return name;
    }

    public String getMeId() {
        return meId;
    }

    public String getSource() {
        return source;
    }

    public String getOperStatus() {
        return operStatus;
    }

    @JsonProperty("showname")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("meid")
    public void setMeId(String meId) {
        this.meId = meId;
    }

    @JsonProperty("source")
    public void setSource(String source) {
        this.source = source;
    }

    @JsonProperty("oper_status")
    public void setOperStatus(String operStatus) {
        this.operStatus = operStatus;
    }
}
