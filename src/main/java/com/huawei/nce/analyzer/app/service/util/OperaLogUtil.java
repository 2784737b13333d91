/*
 * Writes localised operation-log entries for inventory deletes and for template creation and
 * edits. Each method looks up InvConstant keys for the system locale. It hands the results to
 * OperationLogUtils at MINOR level, together with the servlet request from the HTTP context and
 * the caller's result. The target and source names passed are always the same localised object
 * string.
 */
package com.huawei.nce.analyzer.app.service.util;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.puer.framework.base.log.LogLevel;
import com.puer.framework.base.log.LogResult;
import com.puer.framework.base.log.OperationLogUtils;
import com.misara.cbb.common.util.SysEnvironment;

import java.util.LinkedHashMap;
import java.util.Locale;

public class OperaLogUtil {
    public static void writeDelLog(HttpContext httpContext, LogResult result, String detailInfo, String type) {
        // Only the exact string ME selects the network-element keys; any other type, null
        // included, is logged as a template object with the OS delete operation.
        String objStr = "ME".equals(type) ? InvConstant.OBJSTR_NE : InvConstant.OBJSTR_TEMPLATE;
        String operStr = "ME".equals(type) ? InvConstant.OPERSTR_DEL_NE : InvConstant.OPERSTR_DEL_OS;
        Locale loc = SysEnvironment.getLocale();

        String targetObje = ResourceUtil.getMessage(objStr, loc);
        String sourceName = ResourceUtil.getMessage(objStr, loc);
        String operationName = ResourceUtil.getMessage(operStr, loc);
        // The detail is the localised name label, a colon and the caller's text; a null detailInfo
        // appears as the text null.
        String detail = ResourceUtil.getMessage("probe-mgmt.netbuck.showname", loc) + ":" + detailInfo;
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObje, sourceName,
                operationName, detail, result);
    }

    public static void writeCreateTempLog(HttpContext httpContext, LogResult isSuccess, LinkedHashMap osMap) {
        Locale loc = SysEnvironment.getLocale();

        String targetObje = ResourceUtil.getMessage(InvConstant.OBJSTR_TEMPLATE, loc);
        String sourceName = ResourceUtil.getMessage(InvConstant.OBJSTR_TEMPLATE, loc);
        String operationName = ResourceUtil.getMessage(InvConstant.OPERSTR_CREATE_TEMPLATE, loc);
        // The template name is read from the NAME key and cast to String, so a non-string value
        // throws ClassCastException and a missing one is logged as null.
        String detailInfo = ResourceUtil.getMessage(InvConstant.TEMPLATE_NAME, loc) + ":" +
                (String) osMap.get(InvConstant.NAME);
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObje, sourceName,
                operationName, detailInfo, isSuccess);
    }

    public static void writeEditTempLog(HttpContext httpContext, LogResult isSuccess, LinkedHashMap osMap) {
        Locale loc = SysEnvironment.getLocale();

        String targetObje = ResourceUtil.getMessage(InvConstant.OBJSTR_TEMPLATE, loc);
        String sourceName = ResourceUtil.getMessage(InvConstant.OBJSTR_TEMPLATE, loc);
        String operationName = ResourceUtil.getMessage(InvConstant.OPERSTR_EDIT_TEMPLATE, loc);
        // Identical to the create entry apart from the operation key.
        String detailInfo = ResourceUtil.getMessage(InvConstant.TEMPLATE_NAME, loc) + ":" +
                (String) osMap.get(InvConstant.NAME);
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObje, sourceName,
                operationName, detailInfo, isSuccess);
    }
}
