/*
 * Binds a domain model definition to JSON. Parsing writes the fields directly and output uses the
 * annotated getters, so renaming a JSON key means changing both the field annotation and the
 * getter annotation.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * A domain inventory model to store: its name (the table), version and columns.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InvDomainModelRequest {
    @JsonProperty("name")
    @Valid
    private String name = null;

    @JsonProperty("version")
    @Valid
    private String version = null;

    @JsonProperty("properties")
    @Valid
    private List<DomainProproty> properties = new ArrayList<>();

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("properties")
    public List<DomainProproty> getProperties() {
        return properties;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show here.
     */
    public void setProperties(List<DomainProproty> properties) {
        this.properties = properties;
    }
}
