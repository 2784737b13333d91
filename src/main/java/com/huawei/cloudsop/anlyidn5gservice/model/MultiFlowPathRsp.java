package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The multi-path view of a flow at one time: its nodes and the measured links between them.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiFlowPathRsp {
    private long timestamp;
    private List<HopRespDto> nodes = new ArrayList<>();
    private List<MultiPathPerfLink> perfLinks = new ArrayList<>();
}
