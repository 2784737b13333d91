package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Flows of a base station by direction, and the base station's worst values over them.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BasestationFlowInfo {
    private List<FlowPerfData> sdFlow = new ArrayList<>();
    private List<FlowPerfData> dsFlow = new ArrayList<>();
    private BasestationPerfData basestation;
}
