/*
 * Processes this action's static-data items one after another on the calling thread, in the order
 * of the inherited items list.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractAction;
import com.huawei.nce.common.database.init.action.Item;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * static data Action
 *
 */
public final class StaticDataAction extends AbstractAction {
    /**
     * log handle instance
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(StaticDataAction.class);

    /**
     * execute interface
     */
    @Override public void execute() {
        LOGGER.info("Start to do StaticDataAction");
        // Items are not isolated from each other here: an exception escaping one process call
        // stops the remaining items.
        for (Item item : items) {
            item.process();
        }
        LOGGER.info("Do StaticDataAction finished");
    }
}
