/*
 * Handles task notice messages by forwarding each notification string to the running plugins.
 * handleMessage deserializes the content to TaskNotice on the caller's thread, then queues the
 * plugin updates on a single worker thread. Notices are therefore applied one at a time, in
 * arrival order, without blocking the caller. When it runs, the worker reads the current plugins
 * from FlumePluginIns and routes by version. C00 updates the input, filter and output plugins; C10
 * updates the source manager's receiver and parser configuration, then the filter and output
 * plugins.
 */
package com.huawei.nce.collector.monitor;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.IOutput;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.IEventDrivenInput;
import com.huawei.nce.collector.constants.intercept.IInterceptor;
import com.huawei.nce.collector.heartbeat.HeartBeatAgent;
import com.huawei.nce.collector.heartbeat.TaskNotice;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NoticeMessageHandler implements MonitorMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NoticeMessageHandler.class);

    private static final String TASK_NOTIFY = "[TaskNotify] send msg={} to plugin={}";

    /**
     * Each handler instance has one named worker thread, and queued tasks run one after another,
     * so a slow plugin update delays every later notice.
     */
    private final ExecutorService executor =
        Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat("NoticeMessageHandler").build());

    @Override
    public void handleMessage(TaskMessage message) {
        if (message == null) {
            LOGGER.warn("Received notice message is null");
            return;
        }

        TaskNotice notice;
        try {
            notice = TaskMessageHelper.getMessageMapper().readValue(message.getContent(), TaskNotice.class);
        } catch (IOException e) {
            LOGGER.error("Cannot resolve task message content to TaskNotice.", e);
            // Unparseable content is logged and dropped before anything is queued.
            return;
        }

        final List<String> taskNotifies = notice.getTaskNotifys();
        Runnable runnable = () -> {
            // Plugins are looked up when the task runs, not when the message arrives, so a plugin
            // registered in between still receives the update.
            IEventDrivenInput inputPlugin = FlumePluginIns.getInstance().getInputPlugin();
            IInterceptor filterPlugin = FlumePluginIns.getInstance().getFilterPlugin();
            IOutput outputPlugin = FlumePluginIns.getInstance().getOutputPlugin();

            handleByVersion(taskNotifies, inputPlugin, filterPlugin, outputPlugin);
        };
        executor.execute(runnable);
    }

    private void handleByVersion(List<String> taskNotifies, IEventDrivenInput inputPlugin, IInterceptor filterPlugin,
        IOutput outputPlugin) {
        switch (FlumePluginIns.getInstance().getVersion()) {
            case C00:
                handleC00(taskNotifies, inputPlugin, filterPlugin, outputPlugin);
                break;
            case C10:
                handleC10(taskNotifies, filterPlugin, outputPlugin);
                break;
            // Any other version leaves the notifications unapplied, without logging.
            default:
                break;
        }
    }

    /**
     * The try wraps the whole loop, so the first TaskRunException stops all remaining updates:
     * with notifies a and b, a failure in the filter for a means the output never sees a, and b is
     * never processed.
     */
    private void handleC10(List<String> taskNotifies, IInterceptor filterPlugin, IOutput outputPlugin) {
        try {
            for (String taskNotify : taskNotifies) {
                if (null != FlumePluginIns.getInstance().getSourceManager()) {
                    FlumePluginIns.getInstance().getSourceManager().updateReceiver(taskNotify);
                    FlumePluginIns.getInstance().getSourceManager().updateParserConfig(taskNotify);
                }
                if (null != filterPlugin) {
                    filterPlugin.update(taskNotify);
                }
                if (null != outputPlugin) {
                    outputPlugin.update(taskNotify);
                }
            }
        } catch (TaskRunException e) {
            LOGGER.error("[TaskNotify] update plugin exception.", e);
            HeartBeatAgent.getInstance().reportFault(e.getMessage());
        }
    }

    /**
     * For each notification the order is input, then filter, then output, each skipped when null.
     * A failure aborts the rest of the list, as in handleC10, and is reported to the heartbeat
     * agent as a fault.
     */
    private void handleC00(List<String> taskNotifies, IEventDrivenInput inputPlugin, IInterceptor filterPlugin,
        IOutput outputPlugin) {
        try {
            for (String taskNotify : taskNotifies) {
                if (null != inputPlugin) {
                    LOGGER.debug(TASK_NOTIFY, taskNotify, inputPlugin.getClass().getName());
                    inputPlugin.update(taskNotify);
                }
                if (null != filterPlugin) {
                    LOGGER.debug(TASK_NOTIFY, taskNotify, filterPlugin.getClass().getName());
                    filterPlugin.update(taskNotify);
                }
                if (null != outputPlugin) {
                    LOGGER.debug(TASK_NOTIFY, taskNotify, outputPlugin.getClass().getName());
                    outputPlugin.update(taskNotify);
                }
            }
        } catch (TaskRunException e) {
            LOGGER.error("[TaskNotify] update plugin exception:");
            HeartBeatAgent.getInstance().reportFault(e.getMessage());
        }
    }
}
