package com.huawei.nce.collector.filter;

import com.huawei.nce.collector.BasicEvent;

import java.util.List;

/**
 * 事件过滤模块
 */
public abstract class AbstractFilter {
    /**
     * 逐条数据过滤
     *
     * @param event 待过滤事件对象
     * @return 过滤结果
     */
    public abstract boolean doFilter(BasicEvent<?> event);

    /**
     * 逐条数据过滤
     *
     * @param events 待过滤事件对象列表
     * @return 过滤结果
     */
    public boolean doFilter(List<BasicEvent<?>> events) {
        boolean result = true;
        // Each event goes to the single-event overload in list order. A null list throws
        // NullPointerException.
        for (BasicEvent<?> event : events) {
            result &= doFilter(event);
        }

        return result;
    }
}
