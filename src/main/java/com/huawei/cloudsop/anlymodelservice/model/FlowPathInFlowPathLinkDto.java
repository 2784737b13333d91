package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The path links of one flow.
 */
@Data
public class FlowPathInFlowPathLinkDto {
    private String flowId;

    private List<FlowPathLinkDto> flowPathLinks = new ArrayList<>();
}
