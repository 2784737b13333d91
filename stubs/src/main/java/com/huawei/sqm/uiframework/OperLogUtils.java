// Stand-in for the service-quality UI framework's operation log (com.huawei.sqm.uiframework):
// hands each entry on to the platform audit log (AuditLoggerSupport), with the user and terminal
// of the request when there is one.
package com.huawei.sqm.uiframework;

import com.huawei.bsp.biz.audit.ann.AuditResult;
import com.huawei.bsp.biz.audit.ann.LogSeverity;
import com.huawei.bsp.biz.audit.gapi.AuditLoggerSupport;
import com.huawei.bsp.biz.audit.model.OperationLog;
import com.huawei.bsp.roa.common.HttpContext;

import javax.servlet.http.HttpServletRequest;

public final class OperLogUtils {
    private OperLogUtils() {
    }

    public static boolean writeLog(HttpContext context, boolean isSuccess, String operName, String sourceName,
            String detailMsg) {
        OperationLog log = new OperationLog();
        log.setOperation(operName);
        log.setSource(sourceName);
        log.setTargetObj(sourceName);
        log.setDetail(detailMsg);
        log.setLevel(LogSeverity.MINOR);
        log.setResult(isSuccess ? AuditResult.SUCCESSFUL : AuditResult.FAILURE);
        log.setDateTime(System.currentTimeMillis());
        HttpServletRequest request = context == null ? null : context.getHttpServletRequest();
        if (request != null) {
            log.setUserId(request.getHeader("user-id"));
            log.setTerminal(request.getRemoteAddr());
        }
        return AuditLoggerSupport.addAuditLog(log);
    }

    public static boolean writeLog(boolean isSuccess, String operName, String sourceName, String detailMsg) {
        return writeLog((HttpContext) null, isSuccess, operName, sourceName, detailMsg);
    }

    public static boolean writeLog(OperLogParams params, boolean isSuccess) {
        if (params == null) {
            return false;
        }
        return writeLog((HttpContext) null, isSuccess, params.getOperName(), params.getSourceName(),
            params.getDetailMsg());
    }
}
