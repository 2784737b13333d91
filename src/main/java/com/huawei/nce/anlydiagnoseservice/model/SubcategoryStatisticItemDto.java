/*
 * Pairs a subcategory name with its risk count for statistics output. Both fields are wrapper
 * types that start at null and are bound by field name. Unknown JSON keys are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 一个子类的风险统计
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SubcategoryStatisticItemDto {
    /**
     * 子类
     */
    @Valid
    @JsonProperty("subCategory")
    private String subCategory = null;

    /**
     * 风险数
     */
    @Valid
    @JsonProperty("riskNum")
    private Long riskNum = null;

    @JsonProperty("subCategory")
    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * riskNum is a Long, so counts above 2147483647 still fit. An unset count stays null rather
     * than becoming 0.
     */
    @JsonProperty("riskNum")
    public Long getRiskNum() {
        return riskNum;
    }

    public void setRiskNum(Long riskNum) {
        this.riskNum = riskNum;
    }
}
