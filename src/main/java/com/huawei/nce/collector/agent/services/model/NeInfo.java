/*
 * Carries one NE's base information and resource list as received in JSON; updateWhitelist reads
 * only the base information of each entry.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 表示网元基本信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeInfo {
    /**
     * 网元信息
     */
    @Valid
    @JsonProperty("baseInfo")
    private NeBaseInfo baseInfo = null;

    /**
     * 网元资源信息
     */
    @Valid
    @JsonProperty("resInfos")
    private List<NeResourceInfo> resInfos = new ArrayList<>();

    /**
     * Null by default; updateWhitelist skips any NE whose base information is null, so such an
     * entry adds nothing to the whitelist.
     */
    @JsonProperty("baseInfo")
    public NeBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(NeBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Starts as an empty list, so callers get an empty list rather than null unless setResInfos is
     * given null.
     */
    @JsonProperty("resInfos")
    public List<NeResourceInfo> getResInfos() {
        return resInfos;
    }

    /**
     * Stores the given list reference as is, replacing the default empty list.
     */
    public void setResInfos(List<NeResourceInfo> resInfos) {
        this.resInfos = resInfos;
    }
}
