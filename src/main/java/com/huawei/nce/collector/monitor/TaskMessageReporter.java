/*
 * Routes task messages to one of two transports, chosen on each call. A pipeline task hands the
 * message object to the client stub of a ServerReportProxy. Any other task serializes it to JSON
 * with the shared message mapper and writes it to a Netty channel. The single instance holds that
 * channel, which must be supplied through setChannel before Netty sends can succeed.
 */
package com.huawei.nce.collector.monitor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.flume.monitor.ServerReportProxy;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.utils.TaskMessageHelper;
import com.huawei.nce.collector.utils.TaskUtil;

import io.netty.channel.Channel;

/**
 * Reports task messages through Netty, or through the client stub for pipeline tasks
 */
public final class TaskMessageReporter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TaskMessageReporter.class);
    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static TaskMessageReporter instance = new TaskMessageReporter();
    private final ServerReportProxy serverReportProxy = new ServerReportProxy();
    private Channel channel;

    private TaskMessageReporter() {
        LOGGER.info("Construct task message reporter");
    }

    public static TaskMessageReporter getInstance() {
        return instance;
    }

    public void sendTaskMessage(TaskMessage message) {
        if (!TaskUtil.isPipeLineTask()) {
            sendTaskMessageByNetty(message);
        } else {
            sendMessageToTaskByStub(message);
        }
    }

    private void sendMessageToTaskByStub(TaskMessage message) {
        // With no client stub the message is dropped without a log entry.
        if (serverReportProxy.getClientStub() != null) {
            serverReportProxy.getClientStub().sendTaskMessage(message);
        }
    }

    private void sendTaskMessageByNetty(TaskMessage message) {
        // Messages sent before setChannel are not queued; each one is dropped with a warning.
        if (channel == null) {
            LOGGER.warn("The task to agent channel is null, please check the connection between task and agent");
        } else {
            try {
                channel.writeAndFlush(TaskMessageHelper.getMessageMapper().writeValueAsString(message));
            } catch (JsonProcessingException e) {
                LOGGER.error("Send task message error.", e);
            }
        }
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }
}
