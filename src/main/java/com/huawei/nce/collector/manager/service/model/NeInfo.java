/*
 * Holds an NE's base information and the resources that belong to it. Jackson binds through the
 * fields, with getter and setter detection off, and @Valid carries validation into the base info
 * and each resource.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 网元信息，包含基础信息和属于该网元的资源信息列表.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeInfo {
    @JsonProperty("baseInfo")
    @Valid
    private NeBaseInfo baseInfo = null;
    
    /**
     * Defaults to an empty list. The setter stores the caller's list, and the getter returns it
     * without copying. NeInfoWithProtocol overrides both accessors.
     */
    @JsonProperty("resInfos")
    @Valid
    private List<NeResourceInfo> resInfos = new ArrayList<NeResourceInfo>();
    
    @JsonProperty("baseInfo")
    public NeBaseInfo getBaseInfo() {
        return baseInfo;
    }
    
    /**
     * Stores the caller's object as given, without copying.
     */
    public void setBaseInfo(NeBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }
    
    @JsonProperty("resInfos")
    public List<NeResourceInfo> getResInfos() {
        return resInfos;
    }
    
    public void setResInfos(List<NeResourceInfo> resInfos) {
        this.resInfos = resInfos;
    }
}
