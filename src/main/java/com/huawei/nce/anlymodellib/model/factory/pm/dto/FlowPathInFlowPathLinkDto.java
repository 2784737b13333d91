/*
 * Pairs a flow id with the ordered list of links on its path. It is the element type of
 * FlowPathsInFlowPathLinkRsp.
 */
package com.huawei.nce.anlymodellib.model.factory.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathInFlowPathLinkDto {
    private String flowId;
    /**
     * Null when the JSON has no flowPathLinks property.
     */
    private List<FlowPathLinkDto> flowPathLinks;

    public String getFlowId() {
        return flowId;
    }

    public List<FlowPathLinkDto> getFlowPathLinks() {
        return flowPathLinks;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setFlowPathLinks(List<FlowPathLinkDto> flowPathLinks) {
        this.flowPathLinks = flowPathLinks;
    }
}
