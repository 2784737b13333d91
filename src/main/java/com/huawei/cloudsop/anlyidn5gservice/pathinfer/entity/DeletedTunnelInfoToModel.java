/*
 * Carries one deleted tunnel's resource instance id, written to JSON under the key res_ins_id.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class DeletedTunnelInfoToModel {
    /**
     * The field and the setter both name res_ins_id, and Jackson joins them with the getter, so
     * reading and writing use that key.
     */
    @JsonProperty("res_ins_id")
    private String resInsId;


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public DeletedTunnelInfoToModel(String resInsId) {
        this.resInsId = resInsId;
    }

    public String getResInsId() {
        return resInsId;
    }

    @JsonProperty("res_ins_id")
    public void setResInsId(String resInsId) {
        this.resInsId = resInsId;
    }
}
