package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The path of a flow at one time, as sub paths of hops.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathResp {
    private long time;
    private List<SubFlowPathRespDto> flowPath = new ArrayList<>();
}
