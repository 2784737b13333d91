package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Performance of a flow topology: the iFIT hop data per flow, and which ports are over threshold, overall and per flow.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopoPerfData {
    private Map<String, List<ResultsSet>> flowIfitData = new HashMap<>();
    private Map<String, Boolean> overThreshodResult = new HashMap<>();
    private Map<String, Map<String, Boolean>> flowOverThresPort = new HashMap<>();
}
