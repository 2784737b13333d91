/*
 * Stand-in for the common building block's OperationLogUtils (outside code): writes operation
 * (audit) log entries, each as one JSON line to the SLF4J logger "audit"; the user and terminal of
 * a request are taken as HttpContextUtil reads them.
 */
package com.misara.cbb.common.log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.misara.cbb.common.util.HttpContextUtil;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OperationLogUtils {
    private static final Logger AUDIT = LoggerFactory.getLogger("audit");

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private OperationLogUtils() {
    }

    /**
     * False when the entry is null or cannot be written.
     */
    public static boolean writeLog(OperLogInfo log) {
        if (log == null) {
            return false;
        }
        if (log.getDateTime() <= 0) {
            log.setDateTime(System.currentTimeMillis());
        }
        try {
            AUDIT.info(MAPPER.writeValueAsString(log));
            return true;
        } catch (JsonProcessingException e) {
            AUDIT.error("cannot write operation log: {}", e.getMessage());
            return false;
        }
    }

    public static boolean writeLogString(HttpServletRequest request, LogLevel level, String targetObj, String source,
        String operation, String detail, LogResult result) {
        OperLogInfo log = new OperLogInfo();
        log.setDateTime(System.currentTimeMillis());
        if (request != null) {
            log.setUserId(HttpContextUtil.getUserName(request));
            log.setTerminal(HttpContextUtil.getLoginAddress(request));
        }
        log.setLevel(level == null ? null : level.getValue());
        log.setTargetObj(targetObj);
        log.setSource(source);
        log.setOperation(operation);
        log.setDetail(detail);
        log.setResult(result == null ? null : result.getValue());
        return writeLog(log);
    }
}
