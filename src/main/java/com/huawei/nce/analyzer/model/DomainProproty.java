/*
 * Jackson maps one column description through its fields. Name and type start as null. Length and
 * precision are ints starting at 0, so a missing key reads the same as an explicit 0.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * One column of a domain inventory table: name, data type, length and precision.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class DomainProproty {
    @JsonProperty("name")
    @Valid
    private String name = null;

    @JsonProperty("type")
    @Valid
    private String type = null;

    /**
     * A primitive int, so a JSON null or missing length ends up as 0, not null.
     */
    @JsonProperty("length")
    @Valid
    private int length = 0;

    @JsonProperty("precision")
    @Valid
    private int precision = 0;

    /**
     * The getters carry the same keys as the fields, so serializing through either gives one
     * property per key, not two.
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("length")
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Like length, a missing precision reads as 0, and no bounds are checked here.
     */
    @JsonProperty("precision")
    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }
}
