/*
 * Extends the shared collection settings with the network elements to collect from, each carrying
 * its protocol details, and a collection interval. Validation requires both the list and the
 * interval to be present, with the interval at least 0. @Valid makes the validator check every
 * list entry. Unlike the id list in BuildInstanceParam, an empty list passes here, because only
 * @NotNull guards it.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * 采集实例附加信息
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)

public class CollectInstanceParam extends BaseCollectionParam {
    /**
     * 网元列表信息附协议信息
     **/
    @NotNull
    @Valid
    @JsonProperty("neInfos")
    private List<NeInfoWithProtocol> neInfos = new ArrayList<>();

    /**
     * 采集实例的采集周期
     **/
    @Min(0)
    @NotNull
    @Valid
    @JsonProperty("collectInterval")
    private Integer collectInterval = null;

    /**
     * 网元列表信息附协议信息
     **/

    @JsonProperty("neInfos")
    public List<NeInfoWithProtocol> getNeInfos() {
        return neInfos;
    }

    public void setNeInfos(List<NeInfoWithProtocol> neInfos) {
        this.neInfos = neInfos;
    }


    /**
     * 采集实例的采集周期
     **/

    @JsonProperty("collectInterval")
    public Integer getCollectInterval() {
        return collectInterval;
    }

    public void setCollectInterval(Integer collectInterval) {
        this.collectInterval = collectInterval;
    }


}
