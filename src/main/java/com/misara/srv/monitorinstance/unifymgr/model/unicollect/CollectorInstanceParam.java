/*
 * Holds the settings for one collector instance: the app name, the resource type and its
 * instances, the raw metrics and their kind, the interval, extension data, channel plugins and one
 * sink plugin. Collections start empty and the kind defaults to ITEM, but the interval and the
 * sink plugin stay null until set.
 */
package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * Description: collector instance param
 */
@Data
public class CollectorInstanceParam
{
    /**
     * This enum is a separate type from the one in CollectMetricParam, though both use the JSON
     * strings METRIC_GROUP and METRIC_ITEM, so values pass between the two only by mapping.
     */
    public enum RawMetricTypeEnum
    {
        @JsonProperty("METRIC_GROUP")
        GROUP,
        @JsonProperty("METRIC_ITEM")
        ITEM
    }

    /**
     * 应用名称.
     */
    private String appName;

    /**
     * 网元资源类型.
     */
    private String neResType;

    /**
     * 网元实例列表.
     */
    private List<NeResInstance> neResInstances = Lists.newArrayList();

    /**
     * 原始指标类型.
     */
    private RawMetricTypeEnum rawMetricType = RawMetricTypeEnum.ITEM;

    /**
     * 原始指标信息.
     */
    private List<CollectRawMetric> rawMetrics = Lists.newArrayList();

    /**
     * 采集时间间隔.
     */
    private Integer collectInterval;

    /**
     * 扩展数据.
     */
    private Map<String, String> extendData = Maps.newHashMap();

    /**
     * 通道插件.
     */
    private List<Plugin> channelPlugins = Lists.newArrayList();

    /**
     * 数据发送插件.
     */
    private Plugin sinkPlugin;
}
