/*
 * Wraps the tunnel list under the JSON key tunnelBaseInfos.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 隧道查询结果
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TunnelBase {
    private TunnelBaseInfos tunnelBaseInfos;
}
