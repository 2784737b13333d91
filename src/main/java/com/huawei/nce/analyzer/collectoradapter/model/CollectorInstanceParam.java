/*
 * Carries the input for one collection job: system type, online resource type, the instances and
 * raw metrics to collect, interval in seconds, job-level extend data, and the channel and sink
 * plugins. The lists and the map start empty rather than null, so addNeInstanceInfo can append
 * without a null check, unless a Lombok setter has replaced the list.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 采集作业的入参，实例与作业之间是多对多的关系，同一个实例可以加入多个采集作业；同一个采集作业也可以包含多个实例
 */
@ToString
@Getter
@Setter
public class CollectorInstanceParam {
    /**
     * 系统类型
     */
    private String appName = null;

    /**
     * 在线资源类型
     */
    private String neResType = null;

    /**
     * 多个同类型的在线资源实例
     */
    private List<NeResInstance> neResInstances = new ArrayList<>();

    /**
     * 多个原始指标
     */
    private List<CollectRawMetric> rawMetrics = new ArrayList<>();

    /**
     * 标识上送指标的类型
     */
    private RawMetricTypeEnum rawMetricType = RawMetricTypeEnum.METRIC_ITEM;

    /**
     * 采集间隔，单位秒
     */
    private int collectInterval = 0;

    /**
     * 采集作业级别的扩展数据
     */
    private Map<String, String> extendData = new HashMap<>();

    /**
     * 上送插件
     */
    private List<Plugin> channelPlugins = new ArrayList<>();

    /**
     * 落盘插件
     */
    private Plugin sinkPlugin = null;

    /**
     * 标识上送指标的类型
     */
    public enum RawMetricTypeEnum {
        /**
         * rawMetricType defaults to METRIC_ITEM; METRIC_GROUP applies only when set explicitly.
         */
        METRIC_GROUP,
        METRIC_ITEM
    }

    /**
     * Appends to whatever list neResInstances currently holds; a duplicate instance is added
     * again.
     */
    public void addNeInstanceInfo(NeResInstance neInstanceInfo) {
        this.neResInstances.add(neInstanceInfo);
    }

}
