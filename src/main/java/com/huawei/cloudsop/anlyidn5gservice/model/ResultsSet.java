package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Performance of one hop of a flow: the node, its in and out interfaces, the next node and the measured values.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultsSet {
    private String neId;
    private String inIfcId;
    private String outIfcId;
    private String dstNeId;
    private String hopIndex;
    private Metrc metrc;
}
