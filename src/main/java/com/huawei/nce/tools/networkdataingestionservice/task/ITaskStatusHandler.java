/*
 * Callbacks keyed by task id that update item completion, compute a task's progress and final
 * status, handle a user stop, and post monitoring metrics.
 */
package com.huawei.nce.tools.networkdataingestionservice.task;

import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;

public interface ITaskStatusHandler {
    /**
     * 更新采集子任务完成状态
     */
    void updateTaskCollectItemStatus(String taskId);

    /**
     * 计算采集任务的执行进度
     */
    void calcTaskProcess(String taskId);

    /**
     * 计算采集任务的执行结果
     */
    CollectStatusEnum calcTaskStatus(String taskId);

    /**
     * 用户手动停任务
     */
    void onUserStopTask(String taskId);

    /**
     * 发送tps和任务监控指标
     */
    void postMonitoring(String taskId);
}
