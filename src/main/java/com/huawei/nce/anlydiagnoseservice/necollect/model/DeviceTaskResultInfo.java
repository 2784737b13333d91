package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

import java.util.List;

/**
 * 单台设备采集任务的结果
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceTaskResultInfo {
    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备任务状态
     */
    private CollectTaskStatus deviceTaskStatus;

    /**
     * 采集得到的文件路径（KPI任务为采集实例id）
     */
    private List<String> filePaths;

    /**
     * 开始时间
     */
    private String beginTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 成功信息
     */
    private String successMsg;

    /**
     * 错误信息
     */
    private String errorMsg;
}
