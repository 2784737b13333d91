/*
 * Stand-in for the common building block's SystemLogUtils (outside code): writes system log
 * entries, each as one JSON line to the SLF4J logger "system".
 */
package com.misara.cbb.common.log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SystemLogUtils {
    private static final Logger SYSTEM = LoggerFactory.getLogger("system");

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private SystemLogUtils() {
    }

    public static boolean writeLogString(LogLevel level, String source, String operation, String detail,
        LogResult result) {
        SystemLogInfo log = new SystemLogInfo();
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(level == null ? null : level.getValue());
        log.setSource(source);
        log.setOperation(operation);
        log.setDetail(detail);
        log.setResult(result == null ? null : result.getValue());
        return writeLog(log);
    }

    /**
     * False when the entry is null or cannot be written.
     */
    public static boolean writeLog(SystemLogInfo log) {
        if (log == null) {
            return false;
        }
        if (log.getDateTime() <= 0) {
            log.setDateTime(System.currentTimeMillis());
        }
        try {
            SYSTEM.info(MAPPER.writeValueAsString(log));
            return true;
        } catch (JsonProcessingException e) {
            SYSTEM.error("cannot write system log: {}", e.getMessage());
            return false;
        }
    }
}
