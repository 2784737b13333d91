/*
 * Response wrapper holding one FlowPathInFlowPathLinkDto per flow; the list is null when the JSON
 * lacks it.
 */
package com.huawei.nce.anlymodellib.model.factory.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathsInFlowPathLinkRsp {
    private List<FlowPathInFlowPathLinkDto> flowPathDtos;

    public List<FlowPathInFlowPathLinkDto> getFlowPathDtos() {
        return flowPathDtos;
    }

    public void setFlowPathDtos(List<FlowPathInFlowPathLinkDto> flowPathDtos) {
        this.flowPathDtos = flowPathDtos;
    }
}
