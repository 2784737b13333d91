/*
 * hopIndex is a boxed Integer, so it reads as null rather than 0 when absent; tunnelPathId matches
 * the owning TunnelPath's id.
 */
package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * One hop of a tunnel path.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TunnelHop {
    private String tunnelPathId;
    private Integer hopIndex;
    private String nodeId;
    private String neResId;
    private String lsrId;
    private String inIfcId;
    private String inIfcIp;
    private String outIfcId;
    private String outIfcIp;
}
