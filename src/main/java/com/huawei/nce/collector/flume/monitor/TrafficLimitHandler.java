/*
 * Turns a traffic limit policy message into a TrafficLimitConf and installs it in the
 * TrafficLimitHelper singleton in place of the previous one. The content is read by the shared
 * message mapper into a TrafficLimitPolicyParam. A null message, a null parse result or an
 * IOException leaves the current configuration as it was.
 */
package com.huawei.nce.collector.flume.monitor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.flume.utils.TrafficLimitHelper;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.monitor.MonitorMessageHandler;
import com.huawei.nce.collector.trafficlimit.TrafficLimitConf;
import com.huawei.nce.collector.trafficlimit.TrafficLimitPolicyParam;
import com.huawei.nce.collector.utils.TaskMessageHelper;

import java.io.IOException;

/**
 * 处理流量限制策略消息
 */
@SuppressWarnings("ProhibitedExceptionDeclaredCheck")
public class TrafficLimitHandler implements MonitorMessageHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TrafficLimitHandler.class);

    @Override
    public void handleMessage(TaskMessage message) {
        if (message == null) {
            LOGGER.warn("Received traffic limit policy message is null");
            return;
        }

        TrafficLimitPolicyParam trafficLimitPolicyParam;

        try {
            trafficLimitPolicyParam = TaskMessageHelper.getMessageMapper()
                .readValue(message.getContent(), TrafficLimitPolicyParam.class);

            if (trafficLimitPolicyParam == null) {
                LOGGER.warn("parse trafficLimitPolicyParam message failed");
                return;
            }

            // The deadline is discardPacketTime added to the current epoch milliseconds, so the
            // value is taken as milliseconds from now. Example: 30000 at now 1000000 gives a
            // deadline of 1030000. A null discardPacketTime throws NullPointerException on
            // unboxing, which the IOException catch does not handle.
            Integer discardPacketTime = trafficLimitPolicyParam.getDiscardPacketTime();

            TrafficLimitConf trafficLimitConf = new TrafficLimitConf();
            trafficLimitConf.setDiscardPacketTime(discardPacketTime);
            trafficLimitConf
                .setDiscardPacketDeadline(discardPacketTime + System.currentTimeMillis());

            // A new conf object is set each time rather than the existing one being changed, so
            // readers holding the old conf keep its values.
            TrafficLimitHelper.getInstance().setTrafficLimitConf(trafficLimitConf);
        } catch (IOException e) {
            LOGGER.error("Cannot resolve traffic limit message content to TrafficLimitPolicyParam");
        }
    }
}
