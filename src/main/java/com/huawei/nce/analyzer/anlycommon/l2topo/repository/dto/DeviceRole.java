/*
 * Jackson-bound pair of a resource instance id and its role string; unknown JSON properties are
 * skipped during deserialization instead of causing a failure.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceRole {
    private String resInsId;

    private String role;

    public String getResInsId() {
        return resInsId;
    }

    public String getRole() {
        return role;
    }

    public void setResInsId(String resInsId) {
        this.resInsId = resInsId;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
