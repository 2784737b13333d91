package com.huawei.nce.collector.filter.modeltransfer.interceptor;

import com.huawei.nce.collector.RetainFieldOperation;

import java.util.List;

import org.apache.flume.Event;

/**
 * Define the filed retain manager
 *
 */
public class RetainManager {
    /**
     * retain fields
     */
    private final RetainFieldOperation retainFieldOperation;

    /**
     * construct method
     */
    public RetainManager() {
        // Each manager owns its own RetainFieldOperation, so retain names added to one controller
        // do not reach another.
        retainFieldOperation = new RetainFieldOperation();
    }

    /**
     * to add new retain fileds
     *
     * @param retainFields new retain fileds
     */
    public void addRetainFields(List<String> retainFields) {
        retainFieldOperation.addRetainFieldNames(retainFields);
    }

    /**
     * to get all retain fileds
     *
     * @return all retain fileds
     */
    public List<String> getAllRetainFields() {
        return retainFieldOperation.getRetainFieldNames();
    }

    /**
     * to execute retain operation
     *
     * @param event event data
     */
    public void startRetainOperation(Event event) {
        // ModelTransferController calls this before any filter, so filters and output see the
        // event only after retain has run on it.
        retainFieldOperation.retainFields(event);
    }
}
