/*
 * Describes one performance indicator for JSON exchange. Text fields name and explain it, while
 * int fields hold its id, data type code, owner code and the ids of the resource specification and
 * solution it belongs to. Jackson fills the fields directly when parsing and reads the annotated
 * getters when writing, so each JSON key appears twice and both copies must match.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * An indicator of a resource specification: id, name, label, description, unit, data type, owner
 * and the resource specification and solution it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ModelIndicator {
    /**
     * All the int fields default to 0, so an indicator parsed from JSON without a key cannot be
     * told apart from one whose value really is 0.
     */
    @JsonProperty("id")
    @Valid
    private int id = 0;

    @JsonProperty("name")
    @Valid
    private String name = null;

    @JsonProperty("label")
    @Valid
    private String label = null;

    @JsonProperty("description")
    @Valid
    private String description = null;

    @JsonProperty("unit")
    @Valid
    private String unit = null;

    /**
     * Stored as an int code; this class attaches no meaning to the number, and owner below is
     * handled the same way.
     */
    @JsonProperty("dataType")
    @Valid
    private int dataType = 0;

    @JsonProperty("owner")
    @Valid
    private int owner = 0;

    /**
     * The JSON key keeps the upper-case ID suffix, as solutionID does, so clients must send it
     * with that exact spelling. Jackson matches names case-sensitively by default.
     */
    @JsonProperty("resourceSpecificationID")
    @Valid
    private int resourceSpecificationID = 0;

    @JsonProperty("solutionID")
    @Valid
    private int solutionID = 0;

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("label")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("unit")
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @JsonProperty("dataType")
    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @JsonProperty("owner")
    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    @JsonProperty("resourceSpecificationID")
    public int getResourceSpecificationID() {
        return resourceSpecificationID;
    }

    public void setResourceSpecificationID(int resourceSpecificationID) {
        this.resourceSpecificationID = resourceSpecificationID;
    }

    @JsonProperty("solutionID")
    public int getSolutionID() {
        return solutionID;
    }

    public void setSolutionID(int solutionID) {
        this.solutionID = solutionID;
    }
}
