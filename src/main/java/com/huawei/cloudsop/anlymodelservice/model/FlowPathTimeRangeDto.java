package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The paths of a flow over a time range.
 */
@Data
public class FlowPathTimeRangeDto {
    private String flowId;

    private List<FlowPathResp> flowPathsTimeRange = new ArrayList<>();
}
