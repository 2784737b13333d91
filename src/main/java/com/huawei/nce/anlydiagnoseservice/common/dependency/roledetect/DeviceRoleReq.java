/*
 * Jackson-bound request body that carries device IDs under the JSON key data, for example
 * {"data":["id1","id2"]}. The Java field is named deviceIds, so the JsonProperty annotations do
 * the mapping.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceRoleReq {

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
