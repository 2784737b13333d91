package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The paths of a flow over a time range.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathTimeRangeDto {
    private String flowId;
    private List<FlowPathResp> flowPathsTimeRange = new ArrayList<>();
}
