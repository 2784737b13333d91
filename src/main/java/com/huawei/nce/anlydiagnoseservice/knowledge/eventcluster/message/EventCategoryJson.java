/*
 * Jackson DTO for one event category entry, holding a name, a root cause coefficient, two lists of
 * keys and an optional hop limit. Each field is bound to the JSON key of the same name, and
 * unknown keys are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 文件名称:  EventCategoryJson.java
 * 功能描述: 事件分类的DTO
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventCategoryJson {
    @JsonProperty("name")
    private String name;

    /**
     * A primitive int, so an absent key reads back as 0 and cannot be told apart from an explicit
     * 0.
     */
    @JsonProperty("rootCauseCoefficient")
    private int rootCauseCoefficient;

    /**
     * Null, not empty, when the key is absent.
     */
    @JsonProperty("relativeKeys")
    private List<String> relativeKeys;

    @JsonProperty("absoluteKeys")
    private List<String> absoluteKeys;

    /**
     * Boxed, unlike the coefficient, so an absent key stays null and callers must check for null
     * before unboxing.
     */
    @JsonProperty("hopLimit")
    private Integer hopLimit;

    public String getName() {
        return name;
    }

    public int getRootCauseCoefficient() {
        return rootCauseCoefficient;
    }

    public List<String> getRelativeKeys() {
        return relativeKeys;
    }

    public List<String> getAbsoluteKeys() {
        return absoluteKeys;
    }

    public Integer getHopLimit() {
        return hopLimit;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("rootCauseCoefficient")
    public void setRootCauseCoefficient(int rootCauseCoefficient) {
        this.rootCauseCoefficient = rootCauseCoefficient;
    }

    @JsonProperty("relativeKeys")
    public void setRelativeKeys(List<String> relativeKeys) {
        this.relativeKeys = relativeKeys;
    }

    @JsonProperty("absoluteKeys")
    public void setAbsoluteKeys(List<String> absoluteKeys) {
        this.absoluteKeys = absoluteKeys;
    }

    @JsonProperty("hopLimit")
    public void setHopLimit(Integer hopLimit) {
        this.hopLimit = hopLimit;
    }

}
