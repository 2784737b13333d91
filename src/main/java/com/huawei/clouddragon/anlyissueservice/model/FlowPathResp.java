package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 流路径: the sub paths of a flow in one time range.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathResp {
    private List<SubFlowPathRespDto> flowPath;
}
