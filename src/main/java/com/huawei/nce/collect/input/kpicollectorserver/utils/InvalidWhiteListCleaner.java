/*
 * Empties the shared invalid-MAC set held by WhitelistCheckUtil and logs its size before and
 * after, so each run shows how many entries were dropped.
 */
package com.huawei.nce.collect.input.kpicollectorserver.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvalidWhiteListCleaner implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(InvalidWhiteListCleaner.class);
    @Override
    public void run() {
        LOGGER.info("INVALID_MAC_SET size is {}", WhitelistCheckUtil.getInvalidMacSet().size());
        WhitelistCheckUtil.getInvalidMacSet().clear();
        LOGGER.info("clear INVALID_MAC_SET, now size is {}", WhitelistCheckUtil.getInvalidMacSet().size());
    }
}
