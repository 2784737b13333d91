/*
 * Asks a WhitelistMessageHandler to refresh the whitelist by sending it a WHITE_LIST task message
 * that carries the configured task id, once per run.
 */
package com.huawei.nce.collector.whitekist;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.model.taskmonitor.TaskMessage;
import com.huawei.nce.collector.model.taskmonitor.TaskMessageType;
import com.huawei.nce.collector.monitor.WhitelistMessageHandler;
import com.huawei.nce.collector.utils.FlumeConfUtil;

/**
 * Whitelist reporter runner
 */
public class WhitelistReporterRunner implements Runnable {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(WhitelistReporterRunner.class);

    @Override
    public void run() {
        try {
            TaskMessage taskMessage = new TaskMessage();
            taskMessage.setTaskId(FlumeConfUtil.getInstance().getTaskId());
            taskMessage.setMessageType(TaskMessageType.WHITE_LIST);
            WhitelistMessageHandler whitelistMessageHandler = new WhitelistMessageHandler();
            LOGGER.info(" flume start update whitelist");
            whitelistMessageHandler.updateWhitelist(taskMessage);
        } catch (Exception e) {
            LOGGER.error("flume update whitelist occur unknown exception", e);
        }
    }
}
