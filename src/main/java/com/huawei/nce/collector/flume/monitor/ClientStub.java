/*
 * Local Stub that queues each task message in the TaskMessageRepository singleton for later
 * handling.
 */
package com.huawei.nce.collector.flume.monitor;

import com.huawei.nce.collector.model.taskmonitor.TaskMessage;

/**
 * 接收采集任务相关消息，放入消息仓库等待处理
 */
public class ClientStub implements Stub {
    @Override
    public void sendTaskMessage(TaskMessage message) {
        TaskMessageRepository.getInstance().addTaskMessage(message);
    }
}
