/*
 * Contract that each monitor message handler implements to process one TaskMessage.
 */
package com.huawei.nce.collector.monitor;

import com.huawei.nce.collector.model.taskmonitor.TaskMessage;

public interface MonitorMessageHandler {
    /**
     * 处理检测消息
     *
     * @param message 待处理的消息
     */
    void handleMessage(TaskMessage message);
}
