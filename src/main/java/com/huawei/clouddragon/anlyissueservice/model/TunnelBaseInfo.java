/*
 * One tunnel given by its object id and its type, both plain strings, as found in a tunnel query
 * reply.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 隧道基本信息
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TunnelBaseInfo {
    private String tunnelOid;

    private String tunnelType;
}
