/*
 * Stand-in for the common building block's ProcessExceptionUtil (outside code): installs a default
 * handler that logs (SLF4J) any exception a thread leaves uncaught.
 */
package com.misara.cbb.common.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ProcessExceptionUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcessExceptionUtil.class);

    private ProcessExceptionUtil() {
    }

    public static void initExceptionHandler() {
        Thread.setDefaultUncaughtExceptionHandler(
            (thread, e) -> LOGGER.error("uncaught exception in thread {}", thread.getName(), e));
    }
}
