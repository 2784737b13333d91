/*
 * Returns the overall number of network issues together with a per-category breakdown made of
 * TotalStatisticsOfCategoryItemDto entries. The breakdown list starts empty and totalNum starts
 * null. This class does not compute totalNum, and it does not check that totalNum equals the sum
 * of the entries' own totalNum values.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 各类别网络问题统计
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TotalStatisticsOfCategoriesResponse {
    /**
     * 总数
     */
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;

    /**
     * 各类别统计
     */
    @Valid
    @JsonProperty("categoryStatistics")
    private List<TotalStatisticsOfCategoryItemDto> categoryStatistics = new ArrayList<TotalStatisticsOfCategoryItemDto>();

    @JsonProperty("totalNum")
    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Returns the live list, so adding to it changes what this response serializes.
     */
    @JsonProperty("categoryStatistics")
    public List<TotalStatisticsOfCategoryItemDto> getCategoryStatistics() {
        return categoryStatistics;
    }

    public void setCategoryStatistics(List<TotalStatisticsOfCategoryItemDto> categoryStatistics) {
        this.categoryStatistics = categoryStatistics;
    }
}
