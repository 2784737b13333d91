/*
 * Identifies a single resource of a network element by a required UUID and name, with two string
 * maps for key attributes and extra data. Length limits apply only when a validator runs. Jackson
 * fills the fields directly and ignores unknown keys.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeResourceItemV2 extends Object {

    /**
     * Must be non-null and 1 to 1024 characters long, so an empty string fails here although it
     * would pass the rule on resName.
     */
    @Size(max = 1024, min = 1)
    @NotNull
    @Valid
    @JsonProperty("resUUID")
    private String resUUID = null;

    /**
     * Must be non-null, but min = 0 lets an empty name through; anything over 1024 characters
     * fails.
     */
    @Size(max = 1024, min = 0)
    @NotNull
    @Valid
    @JsonProperty("resName")
    private String resName = null;

    /**
     * Both maps start empty and can be replaced by null through JSON or the setters, since neither
     * has a size or not-null constraint.
     */
    @Valid
    @JsonProperty("resKeyMap")
    private Map<String, String> resKeyMap = new HashMap<String, String>();

    @Valid
    @JsonProperty("extendData")
    private Map<String, String> extendData = new HashMap<String, String>();

    @JsonProperty("resUUID")
    public String getResUUID() {
        return resUUID;
    }

    public void setResUUID(String resUUID) {
        this.resUUID = resUUID;
    }

    @JsonProperty("resName")
    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    @JsonProperty("resKeyMap")
    public Map<String, String> getResKeyMap() {
        return resKeyMap;
    }

    public void setResKeyMap(Map<String, String> resKeyMap) {
        this.resKeyMap = resKeyMap;
    }

    @JsonProperty("extendData")
    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }

}
