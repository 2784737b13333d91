/*
 * Reports task progress and status to a connected agent over a Netty socket channel. Collect
 * events go through each registered HeartBeatHandler, and a TaskEvent is first copied field by
 * field into a TaskNotification. Status reports instead change the shared TaskObject and write it
 * straight to the channel. The channel is set from outside with setSocketChannel. Until then,
 * status reports are only logged as errors and handlers receive a null channel.
 */
package com.huawei.nce.collector.heartbeat;

import com.huawei.nce.collector.CollectEvent;
import com.huawei.nce.collector.TaskNotification;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.event.TaskEvent;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import io.netty.channel.socket.SocketChannel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *sqm的client
 *
 */
public final class HeartBeatAgent {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HeartBeatAgent.class);

    private final List<HeartBeatHandler> handlers;

    /**
     * Looked up once when the class is initialised, so TaskObject must already be registered in
     * ShareCenter then; every report changes this one shared object.
     */
    private static TaskObject taskObject = TaskObject.getInstance();

    private SocketChannel socketChannel;

    private HeartBeatAgent() {
        this.handlers = new ArrayList<>();

    }

    public static synchronized HeartBeatAgent getInstance() {

        return (HeartBeatAgent) ShareCenter.getContentFromCenter(HeartBeatAgent.class);
    }

    public static void register() {
        HeartBeatAgent heartBeatAgent = new HeartBeatAgent();
        ShareCenter.addContentToCenter(HeartBeatAgent.class, heartBeatAgent);

    }

    /**
     * 发送任务采集游标事件
     *
     * @param event 采集任务事件
     * @throws TaskRunException TaskRunException
     */
    public void sendHeartBeat(CollectEvent event) throws TaskRunException {

        // With no handlers registered the event goes nowhere; a handler throwing TaskRunException
        // keeps the remaining handlers from receiving it.
        for (HeartBeatHandler handler : handlers) {
            handler.sendEvent(event, socketChannel);
        }
    }

    /**
     * 变更采集任务的状态时，生成TaskEvents并发送
     *
     * @param taskEvent 任务采集结果
     * @throws TaskRunException TaskRunException
     */
    public void sendHeartBeat(TaskEvent taskEvent) throws TaskRunException {
        TaskNotification taskNotification = new TaskNotification();
        taskNotification.setTaskName(taskEvent.getTaskName());
        taskNotification.setTaskId(taskEvent.getTaskId());
        taskNotification.setComplete(taskEvent.isComplete());
        taskNotification.setSuccessful(taskEvent.isSuccessful());
        // getStartTime is taken as epoch milliseconds for the Date.
        taskNotification.setStartTime(new Date(taskEvent.getStartTime()));
        taskNotification.setErrMsg(taskEvent.getErrMsg());
        taskNotification.setRecords(taskEvent.getRecords());
        taskNotification.setTotalRecords(taskEvent.getTotalRecords());
        sendHeartBeat(taskNotification);

    }


    
    private void sendStatus() {

        if (this.socketChannel != null) {
            // The whole TaskObject is written and flushed, so its current status and error message
            // go out together.
            this.socketChannel.writeAndFlush(taskObject);
            LOGGER.info("task:{} report state:{} to agent!", taskObject.getTaskId(), taskObject.getTaskStatus());
        } else {
            LOGGER.error("task:{} has not connected with agent!", taskObject.getTaskId());
        }

    }

    public void reportFault(String errMsg) {
        HeartBeatAgent.taskObject.setTaskStatus(TaskObject.FAULT);
        HeartBeatAgent.taskObject.setErrMsg(errMsg);
        sendStatus();

    }

    public void reportStarting() {

        HeartBeatAgent.taskObject.setTaskStatus(TaskObject.STARTING);
        // Sets a fixed error message, replacing the text left by any earlier fault report.
        HeartBeatAgent.taskObject.setErrMsg("odae output plugin start fail");
        sendStatus();
    }

    /**
     * 注册handler
     *
     * @param handler HeartBeatHandler
     */
    public void registHander(HeartBeatHandler handler) {
        // Handlers are called in the order they are added; adding the same handler twice makes it
        // send each event twice.
        handlers.add(handler);
    }

    public SocketChannel getSocketChannel() {
        return socketChannel;
    }

    public void setSocketChannel(SocketChannel socketChannel) {
        this.socketChannel = socketChannel;
    }
}
