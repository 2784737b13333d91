/*
 * Extends the shared collection settings with the network elements to collect from, given as
 * string ids, and a collection interval. The id list starts empty, so a freshly built object fails
 * the at-least-one rule until ids are added. A null list passes that size check, because no
 * @NotNull guards it. The interval must be present and at least 0.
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
import javax.validation.constraints.Size;

/**
 * 采集实例附加信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class BuildInstanceParam extends BaseCollectionParam {
    /**
     * 采集实例的网元列表
     */
    @Size(min = 1)
    @Valid
    @JsonProperty("neUuids")
    private List<String> neUuids = new ArrayList<String>();

    /**
     *  采集实例采集周期
     */
    @Min(0)
    @NotNull
    @Valid
    @JsonProperty("collectInterval")
    private Integer collectInterval = null;

    /**
     * 采集实例的网元列表
     **/
    @JsonProperty("neUuids")
    public List<String> getNeUuids() {
        return neUuids;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * here.
     */
    public void setNeUuids(List<String> neUuids) {
        this.neUuids = neUuids;
    }

    /**
     *  采集实例采集周期
     **/
    @JsonProperty("collectInterval")
    public Integer getCollectInterval() {
        return collectInterval;
    }

    public void setCollectInterval(Integer collectInterval) {
        this.collectInterval = collectInterval;
    }
}
