/*
 * Root of the alarm threshold tree bound from JSON: a solution name plus a list of AlarmResource.
 * Each resource holds metrics, and each metric holds comparison rules and their threshold entries.
 * A validator started here reaches every level through the @Valid fields.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmThreshold {
    @Valid
    @JsonProperty("solution")
    private String solution = null;

    @Valid
    @JsonProperty("resources")
    private List<AlarmResource> resources = new ArrayList<>();

    public String getSolution() {
        return solution;
    }

    public List<AlarmResource> getResources() {
        return resources;
    }

    @JsonProperty("solution")
    public void setSolution(String solution) {
        this.solution = solution;
    }

    @JsonProperty("resources")
    public void setResources(List<AlarmResource> resources) {
        this.resources = resources;
    }
}
