/*
 * Runs its items' process methods in list order, that is ascending priority, between start and
 * finish logs.
 */
package com.huawei.nce.common.database.init.action.impl;

import com.huawei.nce.common.database.init.action.AbstractAction;
import com.huawei.nce.common.database.init.action.Item;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PreUpgradeAction extends AbstractAction {
    private static final Logger LOGGER = LoggerFactory.getLogger(PreUpgradeAction.class);

    @Override
    public void execute() {
        LOGGER.info("Start to do PreUpgradeAction");
        // Items run one after another on this thread; an exception from one skips the rest and the
        // finish log.
        for (Item item : items) {
            item.process();
        }
        LOGGER.info("Do PreUpgradeAction finished");
    }
}
