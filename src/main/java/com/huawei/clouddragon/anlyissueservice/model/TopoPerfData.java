package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 拓扑性能数据: the per hop data of each flow and the interfaces over a threshold.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopoPerfData {
    private Map<String, List<ResultsSet>> flowIfitData = new HashMap<>();

    private Map<String, Boolean> overThreshodResult = new HashMap<>();
}
