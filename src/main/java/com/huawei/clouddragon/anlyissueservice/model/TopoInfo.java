package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 拓扑信息: the flows and the ports whose performance is asked for.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopoInfo {
    private List<String> flowIdList;

    private List<String> portList;
}
