/*
 * Response model for a one-off collection run that adds three lists of OnceCollectProcessView to
 * what OperResult carries. Jackson reads and writes the fields directly under their property names
 * and ignores unknown keys. The annotated getters expose the same names for output.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * OnceCollectResult.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class OnceCollectResult extends OperResult {
    /**
     * Each list starts empty, so a result that never fills one writes it as [] rather than null,
     * unless a setter stores null.
     */
    @JsonProperty("pmsCollectResult")
    @Valid
    private List<OnceCollectProcessView> pmsCollectResult = new ArrayList<>();

    @JsonProperty("ncexCollectResult")
    @Valid
    private List<OnceCollectProcessView> ncexCollectResult = new ArrayList<>();

    @JsonProperty("uniCollectResult")
    @Valid
    private List<OnceCollectProcessView> uniCollectResult = new ArrayList<>();

    /**
     * Returns the live list, so callers can add entries without going through the setter.
     */
    @JsonProperty("pmsCollectResult")
    public List<OnceCollectProcessView> getPmsCollectResult() {
        return pmsCollectResult;
    }

    public void setPmsCollectResult(List<OnceCollectProcessView> pmsCollectResult) {
        this.pmsCollectResult = pmsCollectResult;
    }

    @JsonProperty("ncexCollectResult")
    public List<OnceCollectProcessView> getNcexCollectResult() {
        return ncexCollectResult;
    }

    public void setNcexCollectResult(List<OnceCollectProcessView> ncexCollectResult) {
        this.ncexCollectResult = ncexCollectResult;
    }

    @JsonProperty("uniCollectResult")
    public List<OnceCollectProcessView> getUniCollectResult() {
        return uniCollectResult;
    }

    public void setUniCollectResult(List<OnceCollectProcessView> uniCollectResult) {
        this.uniCollectResult = uniCollectResult;
    }
}
