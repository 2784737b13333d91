/*
 * Holds one flow's identifier and the node-to-node links along its path, as an element of the
 * flow-path response list; Jackson skips unknown JSON fields when filling it through the setters.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 接口返回参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathInFlowPathLinkDto {
    /**
     * 流唯一标识
     */
    private String flowId;

    /**
     * @return 流唯一标识
     */
    public String getFlowId() {
        return flowId;
    }

    /**
     * @return List<FlowPathLinkDto>节点连接信息
     */
    public List<FlowPathLinkDto> getFlowPathLinks() {
        // Returns the stored list itself, so callers that change it also change this object; null
        // until set.
        return flowPathLinks;
    }

    /**
     * 节点连接信息
     */
    private List<FlowPathLinkDto> flowPathLinks;

    /**
     * Set流唯一标识
     *
     * @param flowId flowId
     */
    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    /**
     * Set节点连接信息
     *
     * @param flowPathLinks flowPathLinks
     */
    public void setFlowPathLinks(List<FlowPathLinkDto> flowPathLinks) {
        // Keeps the reference as given; a null list stays null.
        this.flowPathLinks = flowPathLinks;
    }
}
