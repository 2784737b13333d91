/*
 * Describes one NE for JSON exchange: its base information, V3 protocol information, ability and
 * resource list. It keeps NeInfo's accessor contract by overriding the base-info and resource
 * accessors, so code that holds an NeInfo reads the values stored here. Field detection is on and
 * plain getter and setter detection is off, so Jackson binds keys to the fields; the annotated
 * getters serve output.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/***
 * 属于该网元的基本信息，协议配置等.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeInfoWithProtocol extends NeInfo {
    /**
     * These fields hide NeInfo's baseInfo and resInfos. Because the accessors below are
     * overridden, every get and set through them goes to this class's fields. NeInfo's own fields
     * stay at null and an empty list.
     */
    @JsonProperty("baseInfo")
    @Valid
    private NeBaseInfo baseInfo = null;

    @JsonProperty("protocolInfo")
    @Valid
    private NeProtocolInfoForV3 protocolInfo = null;

    /**
     * Also null when absent. Callers reading it need a null check before use.
     */
    @JsonProperty("ability")
    @Valid
    private NeAbility ability = null;

    /**
     * An empty list when the key is missing. An explicit JSON null makes it null, and then
     * getResInfos returns null.
     */
    @JsonProperty("resInfos")
    @Valid
    private List<NeResourceInfo> resInfos = new ArrayList<NeResourceInfo>();

    @Override
    @JsonProperty("baseInfo")
    public NeBaseInfo getBaseInfo() {
        return baseInfo;
    }

    @Override
    public void setBaseInfo(NeBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    @JsonProperty("protocolInfo")
    public NeProtocolInfoForV3 getProtocolInfo() {
        return protocolInfo;
    }

    public void setProtocolInfo(NeProtocolInfoForV3 protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

    @JsonProperty("ability")
    public NeAbility getAbility() {
        return ability;
    }

    public void setAbility(NeAbility ability) {
        this.ability = ability;
    }

    /**
     * Returns the live list rather than a copy, so callers that add to it change this object.
     */
    @Override
    @JsonProperty("resInfos")
    public List<NeResourceInfo> getResInfos() {
        return resInfos;
    }

    @Override
    public void setResInfos(List<NeResourceInfo> resInfos) {
        this.resInfos = resInfos;
    }
}
