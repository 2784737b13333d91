/*
 * Writes operation log entries at warning or risk level from an OperationLogItem. Each of the
 * item's resource keys is turned into text for the system locale, and the request taken from the
 * HttpContext is passed to the log writer. It also judges whether a JSON result string reports
 * failure. The methods share no state, so they may be called in any order.
 */
package com.huawei.nce.analyzer.app.inv.common;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.util.JsonUtil;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.inv.data.model.OperationLogItem;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperationLogUtils;
import com.misara.cbb.common.util.SysEnvironment;
import com.misara.cbb.sysconfig.module.util.msg.MSG_SBI_RSP_MODEL;

import java.util.Locale;

/**
 * 资产服务的操作日志记录工具类
 */
public final class InventoryLogUtil {
    private InventoryLogUtil() { }

    /**
     * 记录提醒日志
     * @param httpContext httpContext
     * @param operationLogItem 操作日志项
     */
    public static void logWarning(HttpContext httpContext, OperationLogItem operationLogItem) {
        // The result word is itself a resource key, looked up below and appended right after the
        // detail object with no separator. For example, detail text "Import", object "a.xlsx" and
        // a true result give "Import:a.xlsx" followed by the localized text for "SUCCESS".
        String res = operationLogItem.isResult() ? "SUCCESS" : "FAILED";
        Locale loc = SysEnvironment.getLocale();
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.WARNING,
                ResourceUtil.getMessage(operationLogItem.getObj(), loc),
                ResourceUtil.getMessage(operationLogItem.getFrom(), loc),
                ResourceUtil.getMessage(operationLogItem.getAction(), loc),
                ResourceUtil.getMessage(operationLogItem.getDetail(), loc) + ":" + operationLogItem.getDetailObject()
                        + ResourceUtil.getMessage(res, loc),
                operationLogItem.isResult() ? LogResult.SUCCESSFUL : LogResult.FAILURE);
    }

    /**
     * 记录风险日志
     * @param httpContext httpContext
     * @param operationLogItem 操作日志项
     */
    public static void logRisk(HttpContext httpContext, OperationLogItem operationLogItem) {
        // Unlike logWarning, no localized result word is appended to the detail; the outcome
        // travels only in the LogResult argument.
        Locale loc = SysEnvironment.getLocale();
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.RISK,
                ResourceUtil.getMessage(operationLogItem.getObj(), loc),
                ResourceUtil.getMessage(operationLogItem.getFrom(), loc),
                ResourceUtil.getMessage(operationLogItem.getAction(), loc),
                ResourceUtil.getMessage(operationLogItem.getDetail(), loc) + ":" + operationLogItem.getDetailObject(),
                operationLogItem.isResult() ? LogResult.SUCCESSFUL : LogResult.FAILURE);
    }

    /**
     * xxxService各个方法返回的结果模型判断
     * @param result 各个方法返回的结果模型json格式字符串
     * @return 结果
     */
    public static boolean isFail(String result) {
        // Both a null model and a result code equal to Constants.FAILED count as failure; any
        // other code, such as 1, counts as success.
        MSG_SBI_RSP_MODEL msgModel = JsonUtil.parseJsonToJava(result, MSG_SBI_RSP_MODEL.class);
        return null == msgModel || Constants.FAILED == msgModel.getResult();
    }
}
