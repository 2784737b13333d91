package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The hop-by-hop paths of a flow.
 */
@Data
public class MultiTimeFlowPathRsp {
    private String flowId;

    private List<MultiFlowPathRsp> flowPaths = new ArrayList<>();
}
