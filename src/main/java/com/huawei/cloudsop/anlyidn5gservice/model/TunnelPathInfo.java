package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * Paths of a tunnel with their hops.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TunnelPathInfo {
    private List<TunnelPath> tunnelPaths;
}
