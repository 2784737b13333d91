/*
 * Holds a data source's name, numeric ID and type together with a solution type name and ID, as a
 * JSON-bound value object. Jackson binds it through its fields, because field visibility is ANY
 * and getter and setter auto-detection is off. Unknown JSON keys are ignored rather than failing
 * the read. The getters and setters expose the same fields to Java code.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class DsrcMapping {
    @Valid
    @JsonProperty("dsrc")
    private String dsrc;

    /**
     * Starts every field at null or zero, so a JSON document that omits a key leaves that default
     * in place.
     */
    public DsrcMapping() {
        dsrc = null;
        dsrcID = 0;
        dsrcType = null;
        solutionType = null;
        solutionTypeID = 0;
    }

    @JsonProperty("dsrc")
    public String getDsrc() {
        return dsrc;
    }

    public void setDsrc(String dsrc) {
        this.dsrc = dsrc;
    }

    /**
     * Primitive long, so dsrcID can never be null; when the JSON has no dsrcID key it stays 0.
     */
    @Valid
    @JsonProperty("dsrcID")
    private long dsrcID;

    @JsonProperty("dsrcID")
    public long getDsrcID() {
        return dsrcID;
    }

    public void setDsrcID(long dsrcID) {
        this.dsrcID = dsrcID;
    }

    @Valid
    @JsonProperty("dsrcType")
    private String dsrcType;

    @JsonProperty("dsrcType")
    public String getDsrcType() {
        return dsrcType;
    }

    public void setDsrcType(String dsrcType) {
        this.dsrcType = dsrcType;
    }

    @Valid
    @JsonProperty("solutionType")
    private String solutionType;

    @JsonProperty("solutionType")
    public String getSolutionType() {
        return solutionType;
    }

    public void setSolutionType(String solutionType) {
        this.solutionType = solutionType;
    }

    /**
     * Primitive long like dsrcID, so an absent solutionTypeID reads as 0.
     */
    @Valid
    @JsonProperty("solutionTypeID")
    private long solutionTypeID;

    @JsonProperty("solutionTypeID")
    public long getSolutionTypeID() {
        return solutionTypeID;
    }

    public void setSolutionTypeID(long solutionTypeID) {
        this.solutionTypeID = solutionTypeID;
    }

}
