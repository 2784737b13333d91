package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One sub path of a flow path: its hops in order.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubFlowPathRespDto {
    private List<HopRespDto> subFlowPath = new ArrayList<>();
}
