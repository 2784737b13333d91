/*
 * Time helper that measures how far apart two network events' cluster times, read as epoch
 * milliseconds, lie in whole seconds.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.util;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;

import java.time.Duration;
import java.time.Instant;

/**
 * 网络事件处理工具类
 */
public final class NetworkEventUtil {

    private NetworkEventUtil() {
    }

    /**
     * 获得两个网络事件之间相差的秒数（加1）
     *
     * @param preEvent  前面的网络事件
     * @param postEvent 后面的网络事件
     * @return 相差的秒数加1
     */
    public static int getIntervalTime(NetworkEvent preEvent, NetworkEvent postEvent) {
        Instant postTime = Instant.ofEpochMilli(postEvent.getClusterTime());
        Instant preTime = Instant.ofEpochMilli(preEvent.getClusterTime());
        // Because of abs(), argument order does not matter. Whole seconds are truncated before
        // adding 1, so 0 ms gives 1 and 1500 ms gives 2.
        return (int) Duration.between(postTime, preTime).abs().getSeconds() + 1;
    }
}
