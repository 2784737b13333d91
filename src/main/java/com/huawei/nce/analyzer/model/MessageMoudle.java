/*
 * Carries one inventory change notice through JSON. action, resType and owner say what changed and
 * where it came from, changeTime says when, and values holds the rows as column-to-value maps.
 * allChange tells a reader whether values is the full set for the resource type or only the
 * changed rows. Parsing fills the fields directly, and output uses the annotated getters.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

/**
 * An inventory change message: the action, resource type and owner, the change time (epoch ms),
 * whether it carries the whole data set or only changed rows, and the rows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MessageMoudle {
    @JsonProperty("action")
    @Valid
    private String action = null;

    @JsonProperty("resType")
    @Valid
    private String resType = null;

    @JsonProperty("owner")
    @Valid
    private String owner = null;

    /**
     * A long is needed because an epoch millisecond count such as 1,700,000,000,000 is far above
     * the int limit of 2,147,483,647. A missing key leaves 0.
     */
    @JsonProperty("changeTime")
    @Valid
    private long changeTime = 0;

    @JsonProperty("allChange")
    @Valid
    private boolean allChange = false;

    /**
     * Starts empty, but an explicit JSON null replaces it with null. getValues returns the live
     * list rather than a copy.
     */
    @JsonProperty("values")
    @Valid
    private List<Map<String, Object>> values = new ArrayList<>();

    @JsonProperty("action")
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @JsonProperty("resType")
    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    @JsonProperty("owner")
    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @JsonProperty("changeTime")
    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    @JsonProperty("allChange")
    public boolean getAllChange() {
        return allChange;
    }

    public void setAllChange(boolean allChange) {
        this.allChange = allChange;
    }

    @JsonProperty("values")
    public List<Map<String, Object>> getValues() {
        return values;
    }

    public void setValues(List<Map<String, Object>> values) {
        this.values = values;
    }
}
