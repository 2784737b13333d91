/*
 * Builds OperLogInfo records for operation logging. A private helper fills in the time and level,
 * and takes the user and terminal from the current request. It resolves target, source and
 * operation through ResourceUtil message lookup. The public method fixes target and source to the
 * instance manager key.
 */
package com.misara.cbb.util;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.cbb.common.util.HttpContextUtil;

/**
 * 操作日志工具类
 *
 */
public final class OperLogUtils {

    private OperLogUtils() {

    }

    /**
     * 公共操作日志方法
     *
     * @param context   HttpContext
     * @param logLevel  日志级别
     * @param targetObj 操作对象
     * @param source    操作源
     * @param operation 操作内容
     * @return OperLogInfo
     */
    private static OperLogInfo getOperationLog(HttpContext context, String logLevel, String targetObj,
                                               String source, String operation) {
        OperLogInfo log = new OperLogInfo();
        // The timestamp is the moment the record is built, in epoch milliseconds.
        log.setDateTime(System.currentTimeMillis());
        log.setLevel(logLevel);
        log.setUserId(HttpContextUtil.getUserName(context.getHttpServletRequest()));
        log.setTerminal(HttpContextUtil.getLoginAddress(context.getHttpServletRequest()));
        // targetObj, source and operation are message keys, and the record stores the texts that
        // ResourceUtil returns for them, not the keys.
        log.setTargetObj(ResourceUtil.getMessage(targetObj));
        log.setSource(ResourceUtil.getMessage(source));
        log.setOperation(ResourceUtil.getMessage(operation));
        return log;
    }

    /**
     * 记录监控实例操作日志
     *
     * @param context   HttpContext
     * @param logLevel  日志级别
     * @param operation 操作内容
     * @return OperLogInfo
     */
    public static OperLogInfo getInstanceOperationLog(HttpContext context, String logLevel, String operation) {
        // The same key is used for both target and source, so both resolve to the same message.
        String targetObject = "com.huawei.ui.anlymonitor.instanceManager";
        String source = "com.huawei.ui.anlymonitor.instanceManager";
        return getOperationLog(context, logLevel, targetObject, source, operation);
    }
}
