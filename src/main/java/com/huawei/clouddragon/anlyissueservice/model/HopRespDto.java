package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 路径的一跳: a node of a path with its in and out interfaces (index, id and name).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class HopRespDto {
    private String nodeId;

    private String nodeName;

    private String nodeType;

    private String inIfIndex;

    private String inIfcId;

    private String inIfcName;

    private String outIfIndex;

    private String outIfcId;

    private String outIfcName;
}
