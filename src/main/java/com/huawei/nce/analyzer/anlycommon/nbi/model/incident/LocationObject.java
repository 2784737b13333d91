/*
 * Describes where an incident's root cause lies as an id, a location and a type, each mapped to a
 * JSON key of the same name. Null fields are dropped on output and unknown keys are ignored on
 * input.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.model.incident;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 定位对象: the object where a root cause is located, its location and type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LocationObject {
    /**
     * Explicit names pin the JSON keys to these words, so renaming a field or getter doesn't
     * change the wire format.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("location")
    private String location;

    @JsonProperty("type")
    private String type;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("location")
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
