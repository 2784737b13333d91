/*
 * Describes one input feature for KPI training, read from and written to hyphenated JSON keys.
 * Jackson binds the fields directly and skips unknown keys. Bean Validation limits the position to
 * 1 through 45 and the value to 1 through 128 characters, while the id has no range.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

/**
 * 输入的特征详细信息
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class KpiTrainFeature {
    /**
     * Inclusive range: 1 and 45 pass, 0 and 46 fail; a null value passes, since Min and Max accept
     * null.
     */
    @Min(1L)
    @Max(45L)
    @Valid
    @JsonProperty("feat-index")
    private Integer featIndex = null;

    /**
     * No range or presence constraint applies, so any Integer, including null or a negative,
     * passes validation.
     */
    @Valid
    @JsonProperty("feat-id")
    private Integer featId = null;

    /**
     * The length must be 1 to 128 characters: "" fails and a 129-character string fails, while
     * null passes because Size accepts null.
     */
    @Size(max = 128, min = 1)
    @Valid
    @JsonProperty("feat-val")
    private String featVal = null;

    /**
     * 获取特征顺序
     **/
    @JsonProperty("feat-index")
    public Integer getFeatIndex() {
        return featIndex;
    }

    public void setFeatIndex(Integer featIndex) {
        this.featIndex = featIndex;
    }

    /**
     * 获取输入特征id
     **/
    @JsonProperty("feat-id")
    public Integer getFeatId() {
        return featId;
    }

    public void setFeatId(Integer featId) {
        this.featId = featId;
    }

    /**
     * 获取特征值
     **/
    @JsonProperty("feat-val")
    public String getFeatVal() {
        return featVal;
    }

    public void setFeatVal(String featVal) {
        this.featVal = featVal;
    }
}
