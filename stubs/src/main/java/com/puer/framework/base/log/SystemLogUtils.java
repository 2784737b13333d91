/*
 * Stand-in for the service framework's system log (operations the system runs by itself): each
 * record is written as one line to the SLF4J logger "systemlog".
 */
package com.puer.framework.base.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SystemLogUtils {
    private static final Logger SYSTEM_LOG = LoggerFactory.getLogger("systemlog");

    private SystemLogUtils() {
    }

    public static void writeLogString(LogLevel level, String targetObj, String operation, String detail,
            LogResult result) {
        SYSTEM_LOG.info("time={} level={} operation={} target={} result={} detail={}", System.currentTimeMillis(),
                level == null ? null : level.getValue(), operation, targetObj, result, detail);
    }
}
