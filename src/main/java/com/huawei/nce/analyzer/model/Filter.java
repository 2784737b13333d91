/*
 * Carries a query filter made of a criteria string and two lists of Condition objects, one under
 * propCondList and one under dependantCondList. Jackson binds it through its fields with unknown
 * keys ignored, and @Valid on each list cascades validation into every Condition it holds.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.analyzer.inv.service.model.Condition;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class Filter {
    @Valid
    @JsonProperty("criteria")
    private String criteria;

    /**
     * Both lists start empty rather than null, so callers can append to them at once, until a
     * setter or JSON input replaces them.
     */
    public Filter() {
        criteria = null;
        propCondList = new ArrayList<Condition>();
        dependantCondList = new ArrayList<Condition>();
    }

    @JsonProperty("criteria")
    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    @Valid
    @JsonProperty("propCondList")
    private List<Condition> propCondList;

    @JsonProperty("propCondList")
    public List<Condition> getPropCondList() {
        return propCondList;
    }

    /**
     * Stores the given list itself, so later changes by the caller show through getPropCondList.
     */
    public void setPropCondList(List<Condition> propCondList) {
        this.propCondList = propCondList;
    }

    @Valid
    @JsonProperty("dependantCondList")
    private List<Condition> dependantCondList;

    @JsonProperty("dependantCondList")
    public List<Condition> getDependantCondList() {
        return dependantCondList;
    }

    /**
     * Also keeps the caller's list reference; passing null makes getDependantCondList return null.
     */
    public void setDependantCondList(List<Condition> dependantCondList) {
        this.dependantCondList = dependantCondList;
    }

}
