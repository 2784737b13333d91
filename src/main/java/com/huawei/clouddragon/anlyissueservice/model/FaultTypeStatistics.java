package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 故障类型统计: the number of diagnose results of one fault type.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaultTypeStatistics {
    private String faultType;

    private Long count;
}
