/*
 * Carries one NE for JSON exchange: its base information, its resources, its protocol
 * configurations and its connectors. Setter detection is off and the setters carry no annotation,
 * so Jackson reads into the fields directly; the setters serve Java callers, and the annotated
 * getters serve output. @Valid on each field makes bean validation descend into the nested object
 * and into each list element, but only when a validator is run on this object.
 */
package com.huawei.nce.collector.manager.service.model;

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
 * 网元信息.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeInfoExt {
    /**
     * Null until the key arrives. Validation then has nothing to descend into, so a missing base
     * info passes unless a constraint elsewhere rejects it.
     */
    @JsonProperty("baseInfo")
    @Valid
    private NeBaseInfo baseInfo = null;

    /**
     * Starts empty, so a payload without this key yields an empty list. An explicit JSON null
     * replaces it with null.
     */
    @JsonProperty("resources")
    @Valid
    private List<NeRes> resources = new ArrayList<NeRes>();

    @JsonProperty("protocols")
    @Valid
    private List<BaseNeProtocolConfig> protocols = new ArrayList<BaseNeProtocolConfig>();

    /**
     * A mutable HashMap returned without copying, so JSON key order is not kept. With Jackson's
     * default settings, a key repeated in the input keeps its last value.
     */
    @JsonProperty("connectors")
    @Valid
    private Map<String, String> connectors = new HashMap<String, String>();

    /**
     * Returns the live list, so changes a caller makes show up in this object and in what it
     * serializes next.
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

    public void setConnectors(Map<String, String> connectors) {
        this.connectors = connectors;
    }
}
