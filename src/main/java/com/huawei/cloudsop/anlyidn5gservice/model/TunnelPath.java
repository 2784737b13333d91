package com.huawei.cloudsop.anlyidn5gservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * One path of a tunnel with its hops in order.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TunnelPath {
    private String tunnelPathId;
    private List<TunnelHop> tunnelhops;
}
