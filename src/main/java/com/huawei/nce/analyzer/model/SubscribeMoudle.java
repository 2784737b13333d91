/*
 * Holds one inventory subscription as a JSON object. It is bound field by field, because field
 * visibility is ANY while getter and setter detection is off, and unknown keys are dropped.
 * resType and owner name the resource, isRes tells resource from relation, and propertys lists the
 * subscribed attributes. The keys, including the spellings propertys and isRes, are the wire names
 * and must stay as written.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * A subscription to inventory changes: the resource type and owner, whether it is a resource
 * (true) or a relation (false) type, and the properties subscribed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SubscribeMoudle {
    @JsonProperty("resType")
    @Valid
    private String resType = null;

    @JsonProperty("owner")
    @Valid
    private String owner = null;

    /**
     * Defaults to false, so a subscription sent without isRes is taken as a relation type.
     */
    @JsonProperty("isRes")
    @Valid
    private boolean isRes = false;

    /**
     * Starts as an empty list, so a missing key yields no properties instead of null; setPropertys
     * can still store null.
     */
    @JsonProperty("propertys")
    @Valid
    private List<String> propertys = new ArrayList<>();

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

    /**
     * The getter is named getIsRes, and the explicit annotation keeps the output key as isRes.
     */
    @JsonProperty("isRes")
    public boolean getIsRes() {
        return isRes;
    }

    public void setIsRes(boolean isRes) {
        this.isRes = isRes;
    }

    @JsonProperty("propertys")
    public List<String> getPropertys() {
        return propertys;
    }

    public void setPropertys(List<String> propertys) {
        this.propertys = propertys;
    }
}
