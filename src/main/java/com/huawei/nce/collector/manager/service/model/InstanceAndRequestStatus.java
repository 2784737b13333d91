/*
 * Extends InstaceStatus with an instance ID and a list of per-target DetailStatus entries, which
 * Jackson reads and writes as JSON through the fields.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InstanceAndRequestStatus extends InstaceStatus  {

    @NotNull
    @Valid
    @JsonProperty("list")
    private List<DetailStatus> list = new ArrayList<>();

    @NotNull
    @Valid
    @JsonProperty("instanceId")
    private String instanceId = null;

    /**
     * Get list
     *
     * @return list
     **/
    @JsonProperty("list")
    public List<DetailStatus> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setList(List<DetailStatus> list) {
        this.list = list;
    }

    /**
     * Get instanceId
     *
     * @return instanceId
     **/
    @Override
    @JsonProperty("instanceId")
    public String getInstanceId() {
        // Overrides the parent's getter to return this class's own @NotNull instanceId field.
        return instanceId;
    }

    @Override
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

}
