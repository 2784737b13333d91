/*
 * Request body holding a list of device ids, which Jackson reads and writes under the JSON key
 * "data" instead of the field name; unknown properties are ignored.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceRoleReq {
    /**
     * The annotation on both field and setter keeps the JSON key "data" for reading and writing
     * alike.
     */
    @JsonProperty("data")
    private List<String> deviceIds;

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    @JsonProperty("data")
    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }
}
