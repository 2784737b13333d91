/*
 * Process-wide store of task messages, holding one FIFO queue per task id, that also dispatches
 * each message to the handler registered for its type. Producers such as ClientStub add messages.
 * A consumer thread reads a task's queue through getTaskMessageMap and passes each polled message
 * to handleMessage, and clearTaskMessageMap drops the queue when monitoring stops.
 */
package com.huawei.nce.collector.flume.monitor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.monitor.MonitorHandlerManager;
import com.huawei.nce.collector.monitor.MonitorMessageHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang3.StringUtils;

/**
 * 按任务缓存并处理采集任务相关消息
 */
public final class TaskMessageRepository {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TaskMessageRepository.class);

    /**
     * One unbounded queue per task id. addTaskMessage, handleMessage and clearTaskMessageMap hold
     * the instance lock; getTaskMessageMap does not.
     */
    private final Map<String, LinkedBlockingQueue<TaskMessage>> taskMessageMap = new HashMap<>();

    private TaskMessageRepository() {
        // nothing
    }

    public static TaskMessageRepository getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Finds the handler for the message type through MonitorHandlerManager; an unknown type is
     * logged and the message dropped. Holding the lock means only one message is handled at a
     * time, and adds wait meanwhile. The message must be non-null, since getMessageType is called
     * before any check.
     */
    public synchronized void handleMessage(TaskMessage message) {
        MonitorMessageHandler messageHandler = MonitorHandlerManager.getInstance()
            .getMessageHandler(message.getMessageType());

        if (messageHandler == null) {
            LOGGER.warn("Cannot find the message handler by the received message {}",
                message.getMessageType());
            return;
        }

        messageHandler.handleMessage(message);
    }

    public synchronized void addTaskMessage(TaskMessage message) {
        // Null messages and messages with a null or empty task id are dropped, so no queue is ever
        // keyed by an empty id.
        if (null == message) {
            return;
        }

        String taskId = message.getTaskId();
        if (StringUtils.isEmpty(taskId)) {
            LOGGER.warn("The task id of the message from task is null, please check.");
            return;
        }

        LinkedBlockingQueue<TaskMessage> taskMessageQueue;
        // The queue is created on the first message for a task id, and later messages for the same
        // id append to it in order.
        if (taskMessageMap.containsKey(taskId)) {
            taskMessageQueue = taskMessageMap.get(taskId);
        } else {
            taskMessageQueue = new LinkedBlockingQueue<>();
            taskMessageMap.put(taskId, taskMessageQueue);
        }
        // The queue is unbounded, so add never blocks or rejects here.
        taskMessageQueue.add(message);
    }

    /**
     * Returns the live map itself, so callers see later additions and removals.
     */
    public Map<String, LinkedBlockingQueue<TaskMessage>> getTaskMessageMap() {
        return taskMessageMap;
    }

    /**
     * Removing the entry discards every message still queued for that task; a later addTaskMessage
     * with the same id starts a fresh queue.
     */
    public synchronized void clearTaskMessageMap(String taskId) {
        taskMessageMap.remove(taskId);
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * guarantees it is built once.
     */
    private static class Singleton {
        private static final TaskMessageRepository INSTANCE = new TaskMessageRepository();
    }

}
