/*
 * Converts a NICCollectOperationLog into the platform OperationLog and passes it to
 * AuditLoggerSupport.addAuditLog. recordOperationLog first fills the user and terminal from
 * request headers when the log has no user id, then delegates to addOperationLog. The level and
 * result strings are converted by name through valueOf.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.bsp.biz.audit.ann.AuditResult;
import com.huawei.bsp.biz.audit.ann.LogSeverity;
import com.huawei.bsp.biz.audit.gapi.AuditLoggerSupport;
import com.huawei.bsp.biz.audit.model.OperationLog;

import javax.servlet.http.HttpServletRequest;

public final class LogOperationUtil {
    public static final String SUCCESSFUL = "SUCCESSFUL";
    public static final String FAILURE = "FAILURE";
    public static final String LOG_LEVEL_MINOR = "MINOR";
    public static final String X_USER_NAME = "x-user-name";
    public static final String X_REAL_CLIENT_ADDR = "x-real-client-addr";

    private LogOperationUtil() {
    }

    /**
     * Record operation log
     *
     * @param log operation info
     * @param request request of http request
     */
    public static void recordOperationLog(NICCollectOperationLog log, HttpServletRequest request) {
        // Headers are read only when userId is null; a log that already has a user id keeps its
        // own terminal value, even if that value is null.
        if (log.getUserId() == null) {
            assembleUserInfo(log, request);
        }
        addOperationLog(log);
    }

    /**
     * Add operation log
     *
     * @param log operation info
     */
    public static void addOperationLog(NICCollectOperationLog log) {
        OperationLog operationLog = new OperationLog();
        operationLog.setOperation(log.getOperation());
        // The level string must name a LogSeverity by its exact name, and the result string must
        // name an AuditResult in the same way.
        operationLog.setLevel(LogSeverity.valueOf(log.getLevel()));
        operationLog.setUserId(log.getUserId());
        operationLog.setTerminal(log.getTerminal());
        operationLog.setSource(log.getSource());
        operationLog.setTargetObj(log.getTargetObj());
        operationLog.setDetail(log.getDetail());
        // The timestamp is taken when this method runs, in milliseconds since the epoch, not when
        // the logged operation happened.
        operationLog.setDateTime(System.currentTimeMillis());
        operationLog.setResult(AuditResult.valueOf(log.getResult()));
        AuditLoggerSupport.addAuditLog(operationLog);
    }

    private static void assembleUserInfo(NICCollectOperationLog log, HttpServletRequest httpServletRequest) {
        // getHeader returns null for a header that is absent, so the user id and terminal may stay
        // null after this step.
        log.setUserId(httpServletRequest.getHeader(X_USER_NAME));
        log.setTerminal(httpServletRequest.getHeader(X_REAL_CLIENT_ADDR));
    }
}
