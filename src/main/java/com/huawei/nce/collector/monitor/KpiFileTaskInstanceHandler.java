/*
 * Applies a KPI-file task instance carried in a monitor message to the current source's data
 * receiver. The content is deserialized with the shared task message mapper and passed to
 * CollectorDataReceiver.update. This happens only when the version is C10 and a source manager
 * exists. Parse and update failures are both logged and reported back as a FAULT task message.
 */
package com.huawei.nce.collector.monitor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.kpifile.KpiFileTaskInstance;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import java.io.IOException;

/**
 * kpifile任务分发Handler
 */
public class KpiFileTaskInstanceHandler implements MonitorMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(KpiFileTaskInstanceHandler.class);

    @Override
    public void handleMessage(TaskMessage message) {
        switch (FlumePluginIns.getInstance().getVersion()) {
            case C00:
                // Do nothing
                break;
            case C10:
                // With no source manager, the message is dropped without any log line.
                if (FlumePluginIns.getInstance().getSourceManager() != null) {
                    CollectorDataReceiver dataReceiver =
                            FlumePluginIns.getInstance().getSourceManager().getDataReceiver();
                    try {
                        KpiFileTaskInstance kpiFileTaskInstance = TaskMessageHelper.getMessageMapper()
                                .readValue(message.getContent(), KpiFileTaskInstance.class);
                        dataReceiver.update(kpiFileTaskInstance);
                    } catch (IOException | TaskRunException e) {
                        LOGGER.error("Update c10 version data receiver content error, error message {}", e);
                        TaskMessageReporter.getInstance().sendTaskMessage(
                                TaskMessageHelper.createTaskDescriptionMessage("FAULT", e.getMessage()));
                    }
                }
                break;
            default:
                LOGGER.warn("Unknown task version {}", FlumePluginIns.getInstance().getVersion());
                break;
        }
    }
}
