package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * Paths of a flow, the query status and the error text.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathsResInfo {
    private String status;
    private String errorInfo;
    private List<FlowPathsInfo> flowPaths;
}
