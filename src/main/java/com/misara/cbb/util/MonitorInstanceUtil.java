/*
 * Reads the pon batch size from configuration and falls back to a default when the configured
 * value cannot be parsed as an integer.
 */
package com.misara.cbb.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MonitorInstanceUtil {
    private MonitorInstanceUtil() {
    }

    private static final Logger LOG = LoggerFactory.getLogger(MonitorInstanceUtil.class);

    private static final int PON_DEFAULT_BATCH_SIZE = 10;

    /**
     * Get the db number for pon instance
     *
     * @return db number
     */
    public static int getPonInstanceDBBatchNum() {
        try {
            return Integer.parseInt(ConfigMgr.getConfigMap("ponBatch").get("dbnum"));
        } catch (NumberFormatException e) {
            LOG.error("Exception happens and use default number {}", PON_DEFAULT_BATCH_SIZE);
            return PON_DEFAULT_BATCH_SIZE;
        }
    }
}
