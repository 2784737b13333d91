package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

import java.util.List;

/**
 * KPI采集任务中一台设备的参数
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class KpiCollectTaskDto {
    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备时区偏移（毫秒）
     */
    private Long occurTimeRawOffset;

    /**
     * 采集开始时间
     */
    private Long startTime;

    /**
     * 采集结束时间
     */
    private Long endTime;

    /**
     * 采集最近的文件个数，0表示只按时间范围
     */
    private int fileNums;

    /**
     * 采集的指标
     */
    private List<KpiInfoDto> kpiInfos;
}
