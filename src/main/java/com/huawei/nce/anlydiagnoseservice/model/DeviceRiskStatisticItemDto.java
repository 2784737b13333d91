/*
 * One row of per-device-category risk figures: the category name, how many devices in it are at
 * risk and how many devices it holds. Jackson binds the fields directly and skips unknown keys.
 * All three fields start null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 风险设备类型统计项
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class DeviceRiskStatisticItemDto {
    @Valid
    @JsonProperty("devCategory")
    private String devCategory = null;

    /**
     * No constraint keeps this at or below devTotalNum, and either may be null, so anything
     * computing a ratio, such as 3 / 12 = 0.25, must check for null and a zero total first.
     */
    @Valid
    @JsonProperty("devRiskNum")
    private Long devRiskNum = null;

    /**
     * Boxed, so null means the count was not supplied, which differs from 0.
     */
    @Valid
    @JsonProperty("devTotalNum")
    private Long devTotalNum = null;

    /**
     * 获取设备类型
     **/
    @JsonProperty("devCategory")
    public String getDevCategory() {
        return devCategory;
    }

    public void setDevCategory(String devCategory) {
        this.devCategory = devCategory;
    }

    /**
     * 获取设备风险数
     **/
    @JsonProperty("devRiskNum")
    public Long getDevRiskNum() {
        return devRiskNum;
    }

    public void setDevRiskNum(Long devRiskNum) {
        this.devRiskNum = devRiskNum;
    }

    /**
     * 获取设备对象数
     **/
    @JsonProperty("devTotalNum")
    public Long getDevTotalNum() {
        return devTotalNum;
    }

    public void setDevTotalNum(Long devTotalNum) {
        this.devTotalNum = devTotalNum;
    }
}
