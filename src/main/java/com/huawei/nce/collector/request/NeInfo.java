/*
 * Describes one network element for a collection request: its base info, its resources, its
 * protocol settings and a map of connector strings. The class is a mutable bean that callers fill
 * through setters and read through getters, with no checks on the values.
 */
package com.huawei.nce.collector.request;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.model.ne.NeResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeInfo {
    private NeBaseInfo baseInfo;
    private List<NeResource> resources;
    private List<NeProtocolConfig> protocols;
    /**
     * This is the only field with a default, an empty HashMap, so getConnectors is non-null until
     * setConnectors(null). The getter hands out this same map, so entries added through it change
     * this object.
     */
    private Map<String, String> connectors = new HashMap<>();

    public NeBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public List<NeResource> getResources() {
        return resources;
    }

    public List<NeProtocolConfig> getProtocols() {
        return protocols;
    }

    public Map<String, String> getConnectors() {
        return connectors;
    }

    public void setBaseInfo(NeBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setResources(List<NeResource> resources) {
        this.resources = resources;
    }

    public void setProtocols(List<NeProtocolConfig> protocols) {
        this.protocols = protocols;
    }

    public void setConnectors(Map<String, String> connectors) {
        this.connectors = connectors;
    }
}
