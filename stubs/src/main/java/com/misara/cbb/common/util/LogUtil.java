/*
 * Stand-in for the common building block's LogUtil: one shared logger, handed on to SLF4J.
 */
package com.misara.cbb.common.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger("com.misara.cbb");

    private LogUtil() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
