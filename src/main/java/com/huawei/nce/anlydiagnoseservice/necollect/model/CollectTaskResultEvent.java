package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

import java.util.List;

/**
 * 采集任务结果事件：一个采集任务的全部设备任务结束后发布，消费者按数据类型处理各设备的结果
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectTaskResultEvent {
    /**
     * 采集任务id
     */
    private String taskId;

    /**
     * 采集数据类型
     */
    private CollectDataType dataType;

    /**
     * 任务整体状态
     */
    private CollectTaskStatus collectTaskStatus;

    /**
     * 各设备任务的结果
     */
    private List<DeviceTaskResultInfo> deviceTasks;

    /**
     * 错误信息
     */
    private String errorMsg;
}
