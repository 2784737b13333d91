/*
 * Carries one collection request: the calling app name, metrics, plugin settings, the target
 * devices and the interval between collections.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

import lombok.Data;

import java.util.List;

/**
 * Because collectInterval is a primitive int, it reads 0, not null, when the request leaves it
 * unset.
 */
@Data
public class UniCollectReq {
    /**
     * 北向业务名称
     */
    private String appName;

    /**
     * 采集统计指标
     */
    private CollectMetric collectMetric;

    /**
     * 统计数据的收集接口，用于在采集任务触发后，上传采集统计数据
     */
    private PluginConfig pluginConfig;

    /**
     * 采集的设备列表
     */
    private List<SouthNeInfo> neInfos;

    /**
     * 数据采集间隔
     */
    private int collectInterval;
}
