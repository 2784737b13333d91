/*
 * Request body pairing required simplified base information with a list of resource entries. It
 * mirrors NeInfo but uses NeSimpleBaseInfo for the base part.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 网元简单信息
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeSimpleInfo {
    @JsonProperty("baseInfo")
    @NotNull
    @Valid
    private NeSimpleBaseInfo baseInfo = null;

    @Valid
    @JsonProperty("resInfos")
    private List<NeResourceInfo> resInfos = new ArrayList<NeResourceInfo>();


    @JsonProperty("baseInfo")
    public NeSimpleBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(NeSimpleBaseInfo baseInfo) {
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
