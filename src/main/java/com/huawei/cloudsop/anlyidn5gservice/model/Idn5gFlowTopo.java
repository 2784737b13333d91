/*
 * Pairs a flow id with its list of hop paths; flowPaths is not initialised, so it stays null until
 * set.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * The hop paths of one flow.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Idn5gFlowTopo {
    private String flowId;
    private List<Idn5gFlowPath> flowPaths;
}
