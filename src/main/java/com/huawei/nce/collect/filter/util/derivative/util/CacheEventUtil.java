/*
 * Builds a new event that carries only another event's header entries and timestamp; other fields
 * are left as the no-argument constructor sets them.
 */
package com.huawei.nce.collect.filter.util.derivative.util;

import com.huawei.nce.collector.BasicEvent;

/**
 * 拷贝事件的头部和时间戳
 *
 */
public final class CacheEventUtil {
    private CacheEventUtil(){}

    /**
     * 克隆basicEvent
     * @param basicEvent 需要克隆的事件
     * @return 克隆的事件
     */
    public static BasicEvent<?> cloneEvent(BasicEvent<?> basicEvent) {
        BasicEvent<?> clonedEvent = new BasicEvent<>();
        clonedEvent.getHeaders().putAll(basicEvent.getHeaders());
        clonedEvent.setTimestamp(basicEvent.getTimestamp());
        return clonedEvent;
    }

}
