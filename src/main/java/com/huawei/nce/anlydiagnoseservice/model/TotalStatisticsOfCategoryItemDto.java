/*
 * One entry of a per-category breakdown: a category name and its issue count, each defaulting to
 * null. The count uses the same "totalNum" key that the enclosing response uses for its grand
 * total.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 一个类别的网络问题数
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TotalStatisticsOfCategoryItemDto {
    /**
     * 类别
     */
    @Valid
    @JsonProperty("category")
    private String category = null;

    /**
     * 问题数
     */
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;

    @JsonProperty("category")
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @JsonProperty("totalNum")
    public Long getTotalNum() {
        return totalNum;
    }

    /**
     * Accepts null, which Jackson writes out as null by default rather than as 0.
     */
    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }
}
