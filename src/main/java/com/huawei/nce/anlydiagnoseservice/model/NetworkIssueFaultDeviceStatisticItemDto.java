/*
 * Holds one row of device fault counts: a device category with its faulty and total device
 * numbers, mapped to JSON through the fields and tolerant of unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetworkIssueFaultDeviceStatisticItemDto   {

    @Valid
    @JsonProperty("devCategory")
    private String devCategory = null;

    /**
     * No rule here keeps devFaultNum at or below devTotalNum. A caller computing a ratio, such as
     * 3 faulty out of 12 total giving 0.25, must also handle devTotalNum being null or 0.
     */
    @Valid
    @JsonProperty("devFaultNum")
    private Long devFaultNum = null;

    /**
     * Starts as null rather than 0, so an unset total reads back as null.
     */
    @Valid
    @JsonProperty("devTotalNum")
    private Long devTotalNum = null;

    /**
     * 设备类型
     **/
    @JsonProperty("devCategory")
    public String getDevCategory() {
        return devCategory;
    }
    public void setDevCategory(String devCategory) {
        this.devCategory = devCategory;
    }

    /**
     * 故障设备数
     **/
    @JsonProperty("devFaultNum")
    public Long getDevFaultNum() {
        return devFaultNum;
    }
    public void setDevFaultNum(Long devFaultNum) {
        this.devFaultNum = devFaultNum;
    }

    /**
     * 设备总数
     **/
    @JsonProperty("devTotalNum")
    public Long getDevTotalNum() {
        return devTotalNum;
    }
    public void setDevTotalNum(Long devTotalNum) {
        this.devTotalNum = devTotalNum;
    }

}
