package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Topology of a base station's flows: access node, area, address, the hop paths per flow, the flow performance and the hop-by-hop answer.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BasestationTopo {
    private String nodebIp;
    private String accessNode;
    private String baseStationArea;
    private Map<String, List<List<HopRespDto>>> topoInfo;
    private TopoPerfData topoPerfData;
    private BasestationFlowInfo flowInfo;
    private String srv6HopByHopRsp;
}
