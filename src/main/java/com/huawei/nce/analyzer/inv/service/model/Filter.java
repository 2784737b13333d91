/*
 * JSON data holder for a filter: a criteria string plus two lists of Condition objects, one for
 * propCondList and one for dependantCondList. Both lists start empty rather than null, so code
 * reading a freshly built Filter can iterate them without checks. They can still be null if a
 * setter or the JSON supplies null explicitly, since fields are bound directly.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility= Visibility.NONE, setterVisibility = Visibility.NONE)
public class Filter {

    @Valid
    @JsonProperty("criteria")
    private String criteria = null;

    @Valid
    @JsonProperty("propCondList")
    private List<Condition> propCondList = new ArrayList<Condition>();

    @Valid
    @JsonProperty("dependantCondList")
    private List<Condition> dependantCondList = new ArrayList<Condition>();


    /**
     * @return the criteria
     */
    @JsonProperty("criteria")
    public String getCriteria() {
        return criteria;
    }

    /**
     * @param criteria the criteria to set
     */
    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    /**
     * @return the propCondList
     */
    @JsonProperty("propCondList")
    public List<Condition> getPropCondList() {
        return propCondList;
    }

    /**
     * @param list the propCondList to set
     */
    public void setPropCondList(List<Condition> list) {
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // getPropCondList.
        this.propCondList = list;
    }

    /**
     * @return the dependantCondList
     */
    @JsonProperty("dependantCondList")
    public List<Condition> getDependantCondList() {
        return dependantCondList;
    }

    /**
     * @param list the dependantCondList to set
     */
    public void setDependantCondList(List<Condition> list) {
        this.dependantCondList = list;
    }
}
