/*
 * Holds two string lists keyed neuuids and nenativeids, bound from JSON straight to the fields
 * with unknown keys ignored. Nothing here ties the two lists together: their lengths and order are
 * never checked against each other. Neither list has size or format rules.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TmpTaskParam {
    /**
     * Empty by default, so an omitted key yields an empty list, while a JSON null replaces it with
     * null.
     */
    @Valid
    @JsonProperty("neuuids")
    private List<String> neuuids = new ArrayList<String>();

    @Valid
    @JsonProperty("nenativeids")
    private List<String> nenativeids = new ArrayList<String>();

    @JsonProperty("neuuids")
    public List<String> getNeuuids() {
        return neuuids;
    }

    public void setNeuuids(List<String> neuuids) {
        this.neuuids = neuuids;
    }

    @JsonProperty("nenativeids")
    public List<String> getNenativeids() {
        return nenativeids;
    }

    public void setNenativeids(List<String> nenativeids) {
        this.nenativeids = nenativeids;
    }

}
