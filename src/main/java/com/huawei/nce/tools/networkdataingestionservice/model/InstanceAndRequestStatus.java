/*
 * Combines an instance's status, inherited from InstaceStatus, with a list of per-item
 * DetailStatus entries and the instance id. Both the list and the id must be non-null. Validation
 * checks each DetailStatus, so an entry lacking its uuid or metricGroupId fails the whole object.
 * The id accessors override the parent's and work on this class's own field.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * DetailStatusList
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)

public class InstanceAndRequestStatus extends InstaceStatus {

    @NotNull
    @Valid
    @JsonProperty("list")
    private List<DetailStatus> list = new ArrayList<DetailStatus>();

    @NotNull
    @Valid
    @JsonProperty("instanceId")
    private String instanceId = null;

    /**
     * Detail list
     **/

    @JsonProperty("list")
    public List<DetailStatus> getList() {
        return list;
    }

    public void setList(List<DetailStatus> list) {
        this.list = list;
    }


    /**
     * taskid
     **/

    @Override
    @JsonProperty("instanceId")
    public String getInstanceId() {
        return instanceId;
    }

    /**
     * Writes only this class's field and does not call the parent setter.
     */
    @Override
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }


}
