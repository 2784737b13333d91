/*
 * Request body listing the VPNs whose events are to be cleaned.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * VPN事件清理条件
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class VpnEventCondition {
    /**
     * Null when the body leaves the key out.
     */
    private List<VpnInfo> vpnInfos;
}
