/*
 * JSON data holder for one dsrc mapping, the type returned by InvDsrcMappingServiceDelegate
 * lookups. Jackson reads and writes the five fields directly, because field visibility is ANY and
 * getter and setter detection is off. The annotated getters name the same properties, and unknown
 * JSON keys are skipped instead of failing.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class DsrcMapping {
    
    @Valid
    @JsonProperty("dsrc")
    private String dsrc = null;

    /**
     * Boxed Long, so an absent dsrcID stays null rather than becoming 0. For example, {"dsrc":"a"}
     * leaves this field and solutionTypeID both null.
     */
    @Valid
    @JsonProperty("dsrcID")
    private Long dsrcID = null;

    @Valid
    @JsonProperty("dsrcType")
    private String dsrcType = null;

    @Valid
    @JsonProperty("solutionType")
    private String solutionType = null;

    @Valid
    @JsonProperty("solutionTypeID")
    private Long solutionTypeID = null;

    @JsonProperty("dsrc")
    public String getDsrc() {
        return dsrc;
    }

    /**
     * Setters are plain assignments with no checks. Jackson does not call them, since setter
     * detection is off and the fields are bound directly.
     */
    public void setDsrc(String dsrc) {
        this.dsrc = dsrc;
    }

    @JsonProperty("dsrcID")
    public Long getDsrcID() {
        return dsrcID;
    }

    public void setDsrcID(Long dsrcID) {
        this.dsrcID = dsrcID;
    }

    @JsonProperty("dsrcType")
    public String getDsrcType() {
        return dsrcType;
    }

    public void setDsrcType(String dsrcType) {
        this.dsrcType = dsrcType;
    }

    @JsonProperty("solutionType")
    public String getSolutionType() {
        return solutionType;
    }

    public void setSolutionType(String solutionType) {
        this.solutionType = solutionType;
    }

    @JsonProperty("solutionTypeID")
    public Long getSolutionTypeID() {
        return solutionTypeID;
    }

    public void setSolutionTypeID(Long solutionTypeID) {
        this.solutionTypeID = solutionTypeID;
    }
}
