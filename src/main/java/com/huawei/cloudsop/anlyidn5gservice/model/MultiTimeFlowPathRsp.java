package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The multi-path view of a flow over time.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiTimeFlowPathRsp {
    private String flowId;
    private List<MultiFlowPathRsp> flowPaths = new ArrayList<>();
}
