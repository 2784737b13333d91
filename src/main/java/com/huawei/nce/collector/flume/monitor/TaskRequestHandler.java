/*
 * Handles task request messages according to the plugin version. For C00 nothing is done. For C10
 * the message content is read by the shared message mapper into a RequestItem and passed to the
 * data receiver's update: a read failure is logged and the message dropped, and an update failure
 * is reported to the agent as a FAULT description. Any other version is only logged.
 */
package com.huawei.nce.collector.flume.monitor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.monitor.MonitorMessageHandler;
import com.huawei.nce.collector.monitor.TaskMessageReporter;
import com.huawei.nce.collector.request.RequestItem;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * 处理任务请求消息，更新数据接收器
 */
public class TaskRequestHandler implements MonitorMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TaskRequestHandler.class);

    @Override
    public void handleMessage(TaskMessage message) {
        // The version comes from the FlumePluginIns singleton and is read again on each message.
        switch (FlumePluginIns.getInstance().getVersion()) {
            case C00:
                break;
            case C10:
                // Without a source manager there is no receiver to update, so the request is
                // skipped without a log entry.
                if (FlumePluginIns.getInstance().getSourceManager() == null) {
                    break;
                }
                RequestItem requestItem;
                try {
                    requestItem = TaskMessageHelper.getMessageMapper()
                        .readValue(message.getContent(), RequestItem.class);
                    // Logging the two sizes requires both neInfos and metricGroupIds in the parsed
                    // RequestItem to be non-null.
                    LOGGER.info(
                        "receive message from agent, neInfos size : {} , metricGroupIds size : {}",
                        requestItem.getNeInfos().size(), requestItem.getMetricGroupIds().size());
                } catch (IOException e) {
                    // Logs the stack frames joined by line separators, then returns, so an
                    // unreadable request changes nothing.
                    LOGGER.error("Get requestItems from content error:{}",
                        Arrays.asList(e.getStackTrace()).stream()
                            .map(StackTraceElement::toString)
                            .collect(Collectors.joining(System.lineSeparator())));
                    return;
                }

                // A TaskRunException from update becomes a FAULT description message sent through
                // TaskMessageReporter, carrying the exception's message text.
                try {
                    CollectorDataReceiver dataReceiver =
                        FlumePluginIns.getInstance().getSourceManager().getDataReceiver();
                    dataReceiver.update(requestItem);
                } catch (TaskRunException e) {
                    LOGGER.error("Update c10 version data receiver content error, error message");
                    TaskMessageReporter.getInstance().sendTaskMessage(
                        TaskMessageHelper.createTaskDescriptionMessage("FAULT", e.getMessage()));
                }
                break;
            default:
                // Any version other than C00 or C10 is logged and ignored.
                LOGGER.warn("Unknown task version {}", FlumePluginIns.getInstance().getVersion());
                break;
        }
    }
}
