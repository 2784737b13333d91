/*
 * Describes the fields that identify one collected resource entry: the element uuid, a map of
 * resource key values, a metric group and a collection interval. ResRedisUtil serializes an
 * instance to a JSON string used as the key and parses that string back, so the field set and JSON
 * names define the key format. Jackson reads and writes the fields directly, since getter and
 * setter detection is turned off.
 */
package com.huawei.nce.collector.common.model.neresource;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * ResRedisKey类用于存储采集网元资源的key值信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResRedisKey {
    /**
     * Only this field is marked required under bean validation; the others may be absent.
     */
    @JsonProperty("neUuid")
    @NotNull
    @Valid
    private String neUuid = null;
    /**
     * Starts empty, but ResRedisUtil.getKeyByObj swaps it for a copy sorted by key, or for null
     * when it has no entries, before serializing.
     */
    @JsonProperty("resKeyMap")
    @Valid
    private Map<String, String> resKeyMap = new HashMap<>();
    @JsonProperty("metricGroup")
    @Valid
    private String metricGroup = null;
    @JsonProperty("collectInterval")
    @Valid
    private String collectInterval = null;

    /**
     * 获取neUuid
     */
    public String getNeUuid() {
        return neUuid;
    }

    /**
     * 获取ResKeyMap
     */
    public Map<String, String> getResKeyMap() {
        return resKeyMap;
    }

    /**
     * 获取metricGroup
     */
    public String getMetricGroup() {
        return metricGroup;
    }

    /**
     * 获取collectInterval
     */
    public String getCollectInterval() {
        return collectInterval;
    }

    /**
     * 设置 neUuid
     */
    @JsonProperty("neUuid")
    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

    /**
     * 设置 resKeyMap
     */
    @JsonProperty("resKeyMap")
    public void setResKeyMap(Map<String, String> resKeyMap) {
        this.resKeyMap = resKeyMap;
    }

    /**
     * 设置 metricGroup
     */
    @JsonProperty("metricGroup")
    public void setMetricGroup(String metricGroup) {
        this.metricGroup = metricGroup;
    }

    /**
     * 设置 collectInterval
     */
    @JsonProperty("collectInterval")
    public void setCollectInterval(String collectInterval) {
        this.collectInterval = collectInterval;
    }
}
