/*
 * Processes this action's table items sequentially in list order; TableAttachedAction later reads
 * the same item list to run each schema's attachment step.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractAction;
import com.huawei.nce.common.database.init.action.Item;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table Action
 * 表操作
 */
public final class TableAction extends AbstractAction {
    /**
     * log handle instance
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(TableAction.class);

    /**
     * execute interface
     */
    @Override
    public void execute() {
        LOGGER.info("Start to do TableAction");
        // Any exception escaping an item's process ends the loop early.
        for (Item item : items) {
            item.process();
        }
        LOGGER.info("Do TableAction finished");
    }
}
