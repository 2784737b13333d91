/*
 * Singleton that runs one event, or a batch of events, through the filter list that the event
 * itself carries. Filters run in list order, and the first one that returns false stops the chain
 * and rejects the input. When the event-life switch in TrafficStatic is on, the single-event path
 * logs each filter's start time, end time and cost in nanoseconds.
 */
package com.huawei.nce.collector.filter;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.utils.TrafficStatic;

import java.util.List;

public final class FilterChain {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FilterChain.class);

    /**
     * Created eagerly when the class is initialized, so getInstance always returns this same
     * object.
     */
    private static FilterChain instance = new FilterChain();
    /**
     * instance
     */
    private FilterChain() {

    }

    /**
     * get instance
     *
     * @return FilterChain instance
     */
    public static FilterChain getInstance() {
        return instance;
    }

    /**
     * 过滤一条数据
     * 遍历过滤器对要发送的数据进行过滤操作
     *
     * @return boolean
     */
    public boolean filterEvent(final BasicEvent<?> basicEvent) {
        // A null event is rejected rather than passed through.
        if (basicEvent == null) {
            return false;
        }
        // The chain comes from the event, so different events may run different filters. An empty
        // list lets the event through with true.
        List<AbstractFilter> filterList = basicEvent.getFilterList();
        for (AbstractFilter filter : filterList) {
            long t = 0;
            // Timing is taken only while the switch is on, and the switch is read again after the
            // filter runs to decide whether to log the end and cost.
            if (TrafficStatic.getInstance().isEventLifeLightSwitcher()) {
                t = System.nanoTime();
                LOGGER.info("Filter {} start: {} ", filter.getClass().getName(), t);
            }
            if (!filter.doFilter(basicEvent)) {
                return false;
            }
            if (TrafficStatic.getInstance().isEventLifeLightSwitcher()) {
                long e = System.nanoTime();
                long timeInterval = e - t;
                LOGGER.info("Filter {} end :{};cost :{}", filter.getClass().getName(), e, timeInterval
                );
            }
        }
        return true;
    }

    /**
     * 过滤多条数据
     * 遍历过滤器对要发送的数据进行过滤操作
     *
     * @param basicEvents basicEvents
     * @return boolean
     */
    public boolean filterEvents(List<BasicEvent<?>> basicEvents) {
        // A null or empty batch, or one whose first element is null, is rejected without running
        // any filter.
        if (basicEvents == null || basicEvents.isEmpty() || basicEvents.get(0) == null) {
            return false;
        }
        // Only the first event's filter list is used for the whole batch, and each filter receives
        // the entire list in a single doFilter call.
        List<AbstractFilter> filterList = basicEvents.get(0).getFilterList();
        for (AbstractFilter filter : filterList) {
            // The first filter returning false rejects the batch, and later filters are skipped.
            if (!filter.doFilter(basicEvents)) {
                return false;
            }
        }
        return true;
    }
}
