package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 多路径: the nodes and the links with their performance.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiFlowPathRsp {
    private List<HopRespDto> nodes;

    private List<MultiPathPerfLink> perfLinks;
}
