/*
 * Holds the outcome of one operation on one device as device IP, status text and description read
 * from JSON; keys not declared here are ignored.
 */
package com.huawei.nce.collector.common.netconf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NcfOperRstCbb {

    //设备ip
    @JsonProperty("deviceip")
    private String deviceip;

    //操作状态
    @JsonProperty("status")
    private String status;

    /**
     * Free text alongside status; like the other fields it stays null when the JSON omits the key.
     */
    @JsonProperty("description")
    private String description;

    public String getDeviceip() {
        return deviceip;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    @JsonProperty("deviceip")
    public void setDeviceip(String deviceip) {
        this.deviceip = deviceip;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }
}
