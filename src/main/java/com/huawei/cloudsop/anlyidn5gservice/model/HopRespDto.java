package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * One hop of a flow path: the node and its in and out interfaces.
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
