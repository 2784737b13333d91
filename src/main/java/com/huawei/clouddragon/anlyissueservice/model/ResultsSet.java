package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 逐跳性能: a hop from a node's in interface to the next node's out interface and its metrics.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultsSet {
    private String neId;

    private String inIfcId;

    private String outIfcId;

    private String dstNeId;

    private Metrc metrc;
}
