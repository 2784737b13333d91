package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import org.apache.flume.Event;

/**
 * Define the output operation manager
 *
 */
public class OutputManager {
    /**
     * output operation executor
     */
    private OutputOperation outputOperation;

    /**
     * to start output operation
     *
     * @param event event data
     */
    public void startOutputOperation(Event event) {
        // With no output operation set, the body is left as it is.
        if (outputOperation != null) {
            outputOperation.executeOutputOperation(event);
        }
    }

    /**
     * set current output operation
     *
     * @param outputOperation output operation
     */
    public void setOutputOperation(OutputOperation outputOperation) {
        // Only one output operation is held; setting another replaces it.
        this.outputOperation = outputOperation;
    }
}
