/*
 * Wraps the list of per-flow path results; unknown JSON fields are ignored when it is read.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 接口返回参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathsInFlowPathLinkRsp {
    /**
     * @return List<FlowPathInFlowPathLinkDto>流路径数据集合
     */
    public List<FlowPathInFlowPathLinkDto> getFlowPathDtos() {
        // Null if the response carried no list.
        return flowPathDtos;
    }

    /**
     * 流路径数据集合
     */
    private List<FlowPathInFlowPathLinkDto> flowPathDtos;

    /**
     * 流路径数据集合
     *
     * @param flowPathDtos flowPathDtos
     */
    public void setFlowPathDtos(List<FlowPathInFlowPathLinkDto> flowPathDtos) {
        this.flowPathDtos = flowPathDtos;
    }
}
