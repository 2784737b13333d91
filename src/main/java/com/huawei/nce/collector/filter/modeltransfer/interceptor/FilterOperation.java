package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import org.apache.flume.Event;

/**
 * Define the base class of the message filter operation
 *
 */
public class FilterOperation {
    /**
     * Subclasses do their work and then return super.executeOperation to pass the event on.
     * Returning false without that call drops the event.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FilterOperation.class);

    /**
     * next filter operation
     */
    private FilterOperation nextFilter;

    /**
     * to execute message filter operation in the filter chain
     *
     * @param event event data
     * @return false when a filter in the chain dropped the event
     */
    public boolean executeOperation(Event event) {
        // The last filter has no next filter, so the chain ends here.
        if (nextFilter != null) {
            return nextFilter.executeOperation(event);
        } else {
            LOGGER.debug("There is no next filter operation, all filter operation have done");
        }
        return true;
    }

    public FilterOperation getNextFilter() {
        return nextFilter;
    }

    public void setNextFilter(FilterOperation nextFilter) {
        this.nextFilter = nextFilter;
    }
}
