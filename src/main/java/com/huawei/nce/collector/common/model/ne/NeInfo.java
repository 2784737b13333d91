/*
 * Aggregates one entry from base info, a resource list, protocol configurations, a string
 * connector map and ability settings. Each part can be replaced whole through its setter, and only
 * the connector map starts non-null.
 */
package com.huawei.nce.collector.common.model.ne;

import com.huawei.nce.collector.common.model.protocol.BaseNeProtocolConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeInfo {

    private NeBaseInfo baseInfo;

    private List<NeResource> resources;

    /**
     * The list is typed by the base configuration class, so it can hold any subclass of
     * BaseNeProtocolConfig side by side.
     */
    private List<BaseNeProtocolConfig> protocols;

    /**
     * Only this field is initialized, so getConnectors returns an empty map rather than null until
     * setConnectors replaces it. Passing null to that setter brings back a null result.
     */
    private Map<String, String> connectors = new HashMap<>();

    private NeAbility neAbility;

    public NeBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public List<NeResource> getResources() {
        return resources;
    }

    public List<BaseNeProtocolConfig> getProtocols() {
        return protocols;
    }

    public Map<String, String> getConnectors() {
        return connectors;
    }

    public NeAbility getNeAbility() {
        return neAbility;
    }

    public void setBaseInfo(NeBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setResources(List<NeResource> resources) {
        this.resources = resources;
    }

    public void setProtocols(List<BaseNeProtocolConfig> protocols) {
        this.protocols = protocols;
    }

    public void setConnectors(Map<String, String> connectors) {
        this.connectors = connectors;
    }

    public void setNeAbility(NeAbility neAbility) {
        this.neAbility = neAbility;
    }
}
