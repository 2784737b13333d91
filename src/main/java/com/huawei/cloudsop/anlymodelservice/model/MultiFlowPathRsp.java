package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A hop-by-hop path of a flow at one time.
 */
@Data
public class MultiFlowPathRsp {
    private long timestamp;

    private List<MultiPathIndexNodes> nodes = new ArrayList<>();

    private List<MultiPathPerfLink> perfLinks = new ArrayList<>();
}
