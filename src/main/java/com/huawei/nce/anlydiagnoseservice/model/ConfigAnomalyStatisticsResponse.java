/*
 * Bundles risk statistics three ways: an overall risk count, a breakdown by subcategory and a
 * breakdown by device category. Jackson binds all three fields directly and skips unknown keys.
 * The two lists start empty, so a payload missing either key gives an empty list, but nothing ties
 * their entries to riskTotalNum.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 故障风险统计返回值
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class ConfigAnomalyStatisticsResponse {
    /**
     * Boxed and null by default; it is not computed from the lists below, so a sum over
     * subCategoryStatistics need not equal it.
     */
    @Valid
    @JsonProperty("riskTotalNum")
    private Long riskTotalNum = null;

    @Valid
    @JsonProperty("subCategoryStatistics")
    private List<SubcategoryStatisticItemDto> subCategoryStatistics = new ArrayList<SubcategoryStatisticItemDto>();

    /**
     * Same handling as subCategoryStatistics: starts empty, validated per element, and replaced
     * wholesale by the setter or an explicit JSON null.
     */
    @Valid
    @JsonProperty("deviceRiskStatistics")
    private List<DeviceRiskStatisticItemDto> deviceRiskStatistics = new ArrayList<DeviceRiskStatisticItemDto>();

    /**
     * 获取故障风险的总数
     **/
    @JsonProperty("riskTotalNum")
    public Long getRiskTotalNum() {
        return riskTotalNum;
    }

    public void setRiskTotalNum(Long riskTotalNum) {
        this.riskTotalNum = riskTotalNum;
    }

    /**
     * 获取风险统计子类别统计
     **/
    @JsonProperty("subCategoryStatistics")
    public List<SubcategoryStatisticItemDto> getSubCategoryStatistics() {
        return subCategoryStatistics;
    }

    public void setSubCategoryStatistics(List<SubcategoryStatisticItemDto> subCategoryStatistics) {
        this.subCategoryStatistics = subCategoryStatistics;
    }

    /**
     * 获取设备分类风险统计
     **/
    @JsonProperty("deviceRiskStatistics")
    public List<DeviceRiskStatisticItemDto> getDeviceRiskStatistics() {
        return deviceRiskStatistics;
    }

    public void setDeviceRiskStatistics(List<DeviceRiskStatisticItemDto> deviceRiskStatistics) {
        this.deviceRiskStatistics = deviceRiskStatistics;
    }
}
