/*
 * Jackson-bound pair of name and formula strings with Lombok getters. Unknown JSON properties are
 * ignored, and the annotated setters let deserialization write each field by its JSON key.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
public class Stat {
    @JsonProperty("name")
    private String name;

    @JsonProperty("formula")
    private String formula;

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("formula")
    public void setFormula(String formula) {
        this.formula = formula;
    }
}
