package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * One path of a flow: its hops in order.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Idn5gFlowPath {
    private List<HopRespDto> flowPath;
}
