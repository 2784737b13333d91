/*
 * Applies a NETCONF task instance from a monitor message to the current source's data receiver.
 * Only version C10 with a source manager present acts on it: the content is deserialized to
 * NetconfTaskInstance and passed to CollectorDataReceiver.update. Update failures are logged and
 * sent back as a FAULT task message through loggerInfo.
 */
package com.huawei.nce.collector.monitor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.netconf.model.NetconfTaskInstance;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import java.io.IOException;

public class NetconfTaskInstanceHandler implements MonitorMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfTaskInstanceHandler.class);

    @Override
    public void handleMessage(TaskMessage message) {
        switch (FlumePluginIns.getInstance().getVersion()) {
            case C00:
                // Do nothing
                break;
            case C10:
                if (FlumePluginIns.getInstance().getSourceManager() != null) {
                    CollectorDataReceiver dataReceiver =
                            FlumePluginIns.getInstance().getSourceManager().getDataReceiver();
                    // Parse and update are caught separately, so this default-constructed instance
                    // is what update receives whenever deserialization below fails.
                    NetconfTaskInstance netconfTaskInstance = new NetconfTaskInstance();
                    try {
                        netconfTaskInstance = TaskMessageHelper.getMessageMapper()
                                .readValue(message.getContent(), NetconfTaskInstance.class);
                    } catch (IOException e) {
                        LOGGER.error("Get netconfTaskInstance from content error, error message");
                    }
                    try {
                        dataReceiver.update(netconfTaskInstance);
                    } catch (TaskRunException e) {
                        loggerInfo(e);
                    }
                }
                break;
            default:
                LOGGER.warn("Unknown task version {}", FlumePluginIns.getInstance().getVersion());
                break;
        }
    }

    /**
     * Sends a FAULT task description carrying the exception message through TaskMessageReporter,
     * so the failure reaches the task message channel and not only the log.
     */
    private void loggerInfo(TaskRunException e) {
        LOGGER.error("Update c10 version data receiver  content error, error message");
        TaskMessageReporter.getInstance()
                .sendTaskMessage(TaskMessageHelper.createTaskDescriptionMessage("FAULT", e.getMessage()));
    }
}
