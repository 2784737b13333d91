package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Answer of a path link query by flow ids.
 */
@Data
public class FlowPathsInFlowPathLinkRsp {
    private List<FlowPathInFlowPathLinkDto> flowPathDtos = new ArrayList<>();
}
