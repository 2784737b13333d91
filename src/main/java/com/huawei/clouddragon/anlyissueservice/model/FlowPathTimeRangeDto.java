/*
 * Jackson data holder that pairs a flow id with the flow's path lists per time range and ignores
 * unknown JSON fields.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 流的各时间段路径
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathTimeRangeDto {
    private String flowId;

    private List<FlowPathResp> flowPathsTimeRange;
}
