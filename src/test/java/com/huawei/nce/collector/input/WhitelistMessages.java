package com.huawei.nce.collector.input;

import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.monitor.MonitorHandlerManager;

import java.nio.charset.StandardCharsets;

/**
 * Hands a running collector agent an NE add message, the way the monitor delivers the analyzer's
 * task messages, so that the NE's address is on the whitelist.
 */
public final class WhitelistMessages {
    private WhitelistMessages() {
    }

    /**
     * Adds an NE at an address with a metric group
     *
     * @param ip NE address
     * @param neUuid NE uuid
     * @param metricGroupId metric group
     */
    public static void addNe(String ip, String neUuid, String metricGroupId) {
        String content = "{\"messageType\":\"TASK_NE_ADD\",\"metricGroupIds\":[\"" + metricGroupId + "\"],"
            + "\"neInfos\":[{\"baseInfo\":{\"uuid\":\"" + neUuid + "\",\"ip\":\"" + ip + "\"}}],"
            + "\"subscriptionIdNeUuidMap\":{\"" + neUuid + "\":\"sub-" + neUuid + "\"}}";
        TaskMessage message = new TaskMessage();
        message.setMessageType(TaskMessageType.TASK_NE_ADD);
        message.setContent(content.getBytes(StandardCharsets.UTF_8));
        MonitorHandlerManager.getInstance().getMessageHandler(TaskMessageType.TASK_NE_ADD).handleMessage(message);
    }
}
