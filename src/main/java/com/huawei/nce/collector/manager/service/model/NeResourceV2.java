/*
 * Second form of NeResource that lists NeResourceItemV2 entries and widens the limit on the type
 * name. Both fields must be non-null when validated, and each item is validated in turn. JSON
 * binds directly to the fields and unknown keys are skipped.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeResourceV2 extends Object {

    /**
     * Allows up to 1024 characters, against 30 in NeResource; an empty string passes, null does
     * not.
     */
    @Size(max = 1024, min = 0)
    @NotNull
    @Valid
    @JsonProperty("neResourceType")
    private String neResourceType = null;

    /**
     * May be empty; a validator only rejects null here and then checks each NeResourceItemV2, so a
     * single item with an empty resUUID fails the whole resource.
     */
    @NotNull
    @Valid
    @JsonProperty("neResourceValues")
    private List<NeResourceItemV2> neResourceValues = new ArrayList<NeResourceItemV2>();

    @JsonProperty("neResourceType")
    public String getNeResourceType() {
        return neResourceType;
    }

    public void setNeResourceType(String neResourceType) {
        this.neResourceType = neResourceType;
    }

    @JsonProperty("neResourceValues")
    public List<NeResourceItemV2> getNeResourceValues() {
        return neResourceValues;
    }

    public void setNeResourceValues(List<NeResourceItemV2> neResourceValues) {
        this.neResourceValues = neResourceValues;
    }

}
