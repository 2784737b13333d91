/*
 * Request body for adding a network element: required base information plus a list of resource
 * entries, each of them validated through @Valid.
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
 *
 * 添加网元请求基本信息
 *
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeInfo {
    @JsonProperty("baseInfo")
    @NotNull @Valid
    private NeBaseInfo baseInfo = null;

    /**
     * Empty when the key is absent; an explicit JSON null replaces the list with null, which no
     * constraint here rejects.
     */
    @JsonProperty("resInfos")
    @Valid
    private List<NeResourceInfo> resInfos = new ArrayList<NeResourceInfo>();


    @JsonProperty("baseInfo")
    public NeBaseInfo getBaseInfo() {
        return baseInfo;
    }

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
