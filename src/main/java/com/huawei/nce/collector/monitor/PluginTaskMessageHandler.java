/*
 * Applies a dynamic plugin task instance from a monitor message to the current source's data
 * receiver. Unlike the version-switched task instance handlers, it does not check the plugin
 * version and acts whenever a source manager exists.
 */
package com.huawei.nce.collector.monitor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.dynamicplugin.DynamicPluginTaskInstance;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import java.io.IOException;

public class PluginTaskMessageHandler implements MonitorMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PluginTaskMessageHandler.class);

    @Override
    public void handleMessage(TaskMessage message) {
        LOGGER.info("[PluginTaskMessageHandler] handle message");

        // Without a source manager, the message is dropped after the info log.
        if (FlumePluginIns.getInstance().getSourceManager() != null) {
            CollectorDataReceiver dataReceiver = FlumePluginIns.getInstance().getSourceManager().getDataReceiver();
            // Parse and update are caught separately, so when deserialization fails this
            // default-constructed instance is still passed to update.
            DynamicPluginTaskInstance dynamicPluginTaskInstance = new DynamicPluginTaskInstance();
            try {
                dynamicPluginTaskInstance = TaskMessageHelper.getMessageMapper()
                    .readValue(message.getContent(), DynamicPluginTaskInstance.class);
            } catch (IOException e) {
                LOGGER.error("Get dynamicPluginTaskInstance from content error.");
            }
            try {
                dataReceiver.update(dynamicPluginTaskInstance);
            } catch (TaskRunException e) {
                LOGGER.error("Update dynamicPluginTaskInstance data receiver content error, with error message:", e);
                TaskMessageReporter.getInstance()
                    .sendTaskMessage(TaskMessageHelper.createTaskDescriptionMessage("FAULT", e.getMessage()));
            }
        }
    }
}
