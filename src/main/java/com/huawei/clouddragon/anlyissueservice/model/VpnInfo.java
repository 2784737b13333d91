/*
 * Names one VPN in a clean-up request by its name alone.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * VPN信息
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class VpnInfo {
    private String vpnName;
}
