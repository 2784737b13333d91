/*
 * Sets the global maintenance switch from a monitor message whose content deserializes to a
 * boolean through the shared task message mapper.
 */
package com.huawei.nce.collector.monitor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.utils.MaintSwitchHelper;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import java.io.IOException;

public class MaintSwitchMessageHandler implements MonitorMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MaintSwitchMessageHandler.class);

    @Override
    public void handleMessage(TaskMessage message) {
        if (message == null) {
            LOGGER.warn("Received maintain switch message is null");
            return;
        }

        try {
            boolean isOpen = TaskMessageHelper.getMessageMapper().readValue(message.getContent(), boolean.class);
            MaintSwitchHelper.getInstance().setMaintSwitch(isOpen);
        } catch (IOException e) {
            LOGGER.error("Cannot resolve task message content to boolean.", e);
        }
    }
}
