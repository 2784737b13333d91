/*
 * Holds the tunnels of a tunnel query result.
 */
package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 隧道列表
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TunnelBaseInfos {
    /**
     * Starts empty, so a reply without this key yields an empty list instead of null.
     */
    private List<TunnelBaseInfo> tunnelBaseInfo = new ArrayList<>();
}
