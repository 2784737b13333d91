/*
 * Names one resource type of a network element and lists its resource items. Both fields are
 * required when a validator runs, and each item is checked through @Valid. JSON binds straight to
 * the fields and unknown keys are ignored.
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
public class NeResource extends Object {

    @Size(max = 30)
    @NotNull
    @Valid
    @JsonProperty("neResourceType")
    private String neResourceType = null;

    /**
     * Must be non-null but may be empty; the getter returns the list held here, so adding to it
     * changes this object.
     */
    @NotNull
    @Valid
    @JsonProperty("neResourceValues")
    private List<NeResourceItem> neResourceValues = new ArrayList<NeResourceItem>();

    @JsonProperty("neResourceType")
    public String getNeResourceType() {
        return neResourceType;
    }

    public void setNeResourceType(String neResourceType) {
        this.neResourceType = neResourceType;
    }

    @JsonProperty("neResourceValues")
    public List<NeResourceItem> getNeResourceValues() {
        return neResourceValues;
    }

    public void setNeResourceValues(List<NeResourceItem> neResourceValues) {
        this.neResourceValues = neResourceValues;
    }

}
