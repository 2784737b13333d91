/*
 * Carries one NE in extended form: its base information, resources, protocol configurations and a
 * string map of connectors, bound to JSON through the fields. Every collection starts empty, so a
 * property missing from the JSON reads as an empty collection rather than null, unless it is sent
 * explicitly as null.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

/**
 * 表示网元基本信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeInfoExt {
    /**
     * 网元基础信息
     */
    @Valid
    @JsonProperty("baseInfo")
    private NeBaseInfo baseInfo = null;

    /**
     * 网元资源信息
     */
    @Valid
    @JsonProperty("resources")
    private List<NeRes> resources = new ArrayList<>();

    @Valid
    @JsonProperty("protocols")
    private List<BaseNeProtocolConfig> protocols = new ArrayList<>();

    /**
     * Starts empty; keys and values are plain strings with no size or format constraint.
     */
    @Valid
    @JsonProperty("connectors")
    private Map<String, String> connectors = new HashMap<>();

    /**
     * Jackson builds instances through this no-argument constructor and then fills fields
     * directly, since setter detection is off.
     */
    public NeInfoExt() {
    }

    /**
     * Null by default; unlike the collections, it has no empty default.
     */
    @JsonProperty("baseInfo")
    public NeBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(NeBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    @JsonProperty("resources")
    public List<NeRes> getResources() {
        return resources;
    }

    public void setResources(List<NeRes> resources) {
        this.resources = resources;
    }

    /**
     * Like the other collection getters, returns the live list, so callers that add to it change
     * this object.
     */
    @JsonProperty("protocols")
    public List<BaseNeProtocolConfig> getProtocols() {
        return protocols;
    }

    public void setProtocols(List<BaseNeProtocolConfig> protocols) {
        this.protocols = protocols;
    }

    @JsonProperty("connectors")
    public Map<String, String> getConnectors() {
        return connectors;
    }

    /**
     * Replaces the map outright; passing null makes getConnectors return null.
     */
    public void setConnectors(Map<String, String> connectors) {
        this.connectors = connectors;
    }
}
