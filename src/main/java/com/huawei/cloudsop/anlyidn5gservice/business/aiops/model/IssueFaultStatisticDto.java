package com.huawei.cloudsop.anlyidn5gservice.business.aiops.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 批量故障定位统计结果
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class IssueFaultStatisticDto {
    /**
     * 可定位故障数量
     */
    @JsonProperty(value = "locatedIssueFaultNum")
    private int locatedIssueFaultNum;

    /**
     * 不可定位故障数量
     */
    @JsonProperty(value = "unLocatedIssueFaultNum")
    private int unLocatedIssueFaultNum;
}
