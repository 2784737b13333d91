/*
 * Stand-in for the service framework's operation log: each record is written as one line to the
 * SLF4J logger "operationlog", numbered in order; the user and terminal come from the request.
 */
package com.puer.framework.base.log;

import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OperationLogUtils {
    private static final Logger OPERATION_LOG = LoggerFactory.getLogger("operationlog");

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private OperationLogUtils() {
    }

    /**
     * Writes the record and returns its number.
     */
    public static Long writeLog(OperLogInfo log) {
        long number = SEQUENCE.incrementAndGet();
        OPERATION_LOG.info("#{} time={} level={} user={} terminal={} source={} operation={} target={} result={} detail={}",
                number, log.getDateTime(), log.getLevel(), log.getUserId(), log.getTerminal(), log.getSource(),
                log.getOperation(), log.getTargetObj(), log.getResult(), log.getDetail());
        return number;
    }

    public static Long writeLogString(HttpServletRequest request, LogLevel level, String targetObj, String source,
            String operation, String detail, LogResult result) {
        OperLogInfo log = new OperLogInfo();
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(level == null ? null : level.getValue());
        log.setTargetObj(targetObj);
        log.setSource(source);
        log.setOperation(operation);
        log.setDetail(detail);
        log.setResult(result == null ? LogResult.FAILURE.getValue() : result.getValue());
        if (request != null) {
            log.setTerminal(request.getRemoteAddr());
            log.setUserId(request.getRemoteUser());
        }
        return writeLog(log);
    }
}
