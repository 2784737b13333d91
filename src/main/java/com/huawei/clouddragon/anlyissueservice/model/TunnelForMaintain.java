/*
 * A tunnel to reroute during maintenance, given by its object id and type string.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 需重路由的隧道
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TunnelForMaintain {
    private String tunnelOid;

    private String tunnelType;
}
