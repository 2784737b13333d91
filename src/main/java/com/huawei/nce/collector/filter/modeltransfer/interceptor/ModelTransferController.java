package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import org.apache.flume.Event;

/**
 * Define the controller which is used to transfer the origin data type
 *
 */
public class ModelTransferController {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModelTransferController.class);

    /**
     * retain manager
     */
    private final RetainManager retainManager;

    /**
     * filter manager
     */
    private final FilterManager filterManager;

    /**
     * output manager
     */
    private final OutputManager outputManager;

    /**
     * construct method
     */
    public ModelTransferController() {
        retainManager = new RetainManager();
        filterManager = new FilterManager();
        outputManager = new OutputManager();

        LOGGER.info("Construct a model transfer controller");
    }

    /**
     * to transfer message from origin type to target type
     *
     * @param event event data
     * @return false when a filter dropped the event
     */
    public boolean transferDataModel(Event event) {
        // Retain runs on the headers before any filter sees them, and output runs last to build
        // the body. A filter that drops the event stops the filter chain, and output is skipped.
        retainManager.startRetainOperation(event);
        if (!filterManager.startFilterOperation(event)) {
            return false;
        }
        outputManager.startOutputOperation(event);
        return true;
    }

    /**
     * get retain manager
     *
     * @return retain manager
     */
    public RetainManager getRetainManager() {
        return retainManager;
    }

    /**
     * get filter manager
     *
     * @return filter manager
     */
    public FilterManager getFilterManager() {
        return filterManager;
    }

    /**
     * get output manager
     *
     * @return output manager
     */
    public OutputManager getOutputManager() {
        return outputManager;
    }
}
