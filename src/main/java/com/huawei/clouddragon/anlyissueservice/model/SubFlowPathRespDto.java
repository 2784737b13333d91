package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 子路径: the hops of one path.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubFlowPathRespDto {
    private List<HopRespDto> subFlowPath;
}
