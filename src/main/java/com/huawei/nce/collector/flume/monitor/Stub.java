package com.huawei.nce.collector.flume.monitor;

import com.huawei.nce.collector.model.taskmonitor.TaskMessage;

/**
 * 任务消息投递接口
 */
@SuppressWarnings("JavadocType")
public interface Stub {
    /**
     * 投递任务消息
     *
     * @param message 消息
     */
    void sendTaskMessage(TaskMessage message);
}
