/*
 * Applies an SNMP task instance from a monitor message to the current source's data receiver. Only
 * version C10 with a source manager present acts on it. The content is deserialized to
 * SnmpTaskInstance and handed to updateRece, which calls CollectorDataReceiver.update and turns a
 * TaskRunException into a logged error plus a FAULT task message.
 */
package com.huawei.nce.collector.monitor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataReceiver;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.snmp.agenttask.SnmpTaskInstance;
import com.huawei.nce.collector.utils.FlumePluginIns;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import java.io.IOException;

public class SnmpTaskInstanceHandler implements MonitorMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpTaskInstanceHandler.class);

    @Override
    public void handleMessage(TaskMessage message) {
        switch (FlumePluginIns.getInstance().getVersion()) {
            case C00:
                // Do nothing
                break;
            case C10:
                // Without a source manager the message is ignored, with no log.
                if (FlumePluginIns.getInstance().getSourceManager() != null) {
                    CollectorDataReceiver dataReceiver =
                            FlumePluginIns.getInstance().getSourceManager().getDataReceiver();
                    // The parse failure below is only logged, so this default-constructed instance
                    // is what updateRece passes on when the content cannot be read.
                    SnmpTaskInstance snmpTaskInstance = new SnmpTaskInstance();
                    try {
                        snmpTaskInstance = TaskMessageHelper.getMessageMapper()
                                .readValue(message.getContent(), SnmpTaskInstance.class);
                    } catch (IOException e) {
                        LOGGER.error("Get snmpTaskInstance from content error, error message");
                    }
                    updateRece(dataReceiver, snmpTaskInstance);
                }
                break;
            default:
                LOGGER.warn("Unknown task version {}", FlumePluginIns.getInstance().getVersion());
                break;
        }
    }

    /**
     * The fault message carries the exception text as its description, so the failure reaches the
     * task message channel and not only the local log.
     */
    private void updateRece(CollectorDataReceiver dataReceiver, SnmpTaskInstance snmpTaskInstance) {
        try {
            dataReceiver.update(snmpTaskInstance);
        } catch (TaskRunException e) {
            LOGGER.error("Update c10 version data receiver  content error, error message");
            TaskMessageReporter.getInstance()
                    .sendTaskMessage(TaskMessageHelper.createTaskDescriptionMessage("FAULT", e.getMessage()));
        }
    }
}
