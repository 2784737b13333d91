/*
 * Schedules one delayed run of the whole-tunnel notification. init reads the delay from dynamic
 * properties. After that many minutes, a pool thread creates a notifier, sends the message and
 * logs whether it succeeded. The task runs once, not periodically.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.task;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.PathInferenceThreadPool;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.DynamicPropertyReader;

import java.util.concurrent.TimeUnit;

public class PathInferAllSyncModule {
    private static final Logger LOGGER = OssLogFactory.getLogger(PathInferAllSyncModule.class);

    protected void init() {
        // 获取定时器时间
        DynamicPropertyReader dynamicPropertyReader = new DynamicPropertyReader();
        String delayTimer = dynamicPropertyReader.getDelayTimer();
        // The property must be a whole number of minutes. A non-numeric value makes parseLong
        // throw, and nothing is scheduled.
        long initialDelay = Long.parseLong(delayTimer);
        PathInferenceThreadPool.getInstance().schedule(() -> {
            WholeTunnelMsgNotifier notifier = new WholeTunnelMsgNotifier();
            if (notifier.notifyWholeTunnelMsg()) {
                LOGGER.warn("Notify whole tunnel message success!");
            } else {
                LOGGER.error("Notify whole tunnel message failed!");
            }
        }, initialDelay, TimeUnit.MINUTES);
    }
}
