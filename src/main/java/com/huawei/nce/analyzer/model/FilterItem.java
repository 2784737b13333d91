/*
 * Holds one filter condition for Jackson to read from and write to JSON. Parsing fills the two
 * fields directly, while serialization goes through the annotated getters.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * A condition on one inventory column: the operator and the values it compares with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class FilterItem {
    @JsonProperty("operator")
    @Valid
    private String operator = null;

    /**
     * Starts empty, so callers can add values without a null check. An explicit JSON null or
     * setValues(null) still leaves it null.
     */
    @JsonProperty("values")
    @Valid
    private List<String> values = new ArrayList<>();

    @JsonProperty("operator")
    public String getOperator() {
        return operator;
    }

    /**
     * Jackson never calls this, because it has no annotation and setter visibility is NONE; it
     * serves Java code only.
     */
    public void setOperator(String operator) {
        this.operator = operator;
    }

    @JsonProperty("values")
    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
