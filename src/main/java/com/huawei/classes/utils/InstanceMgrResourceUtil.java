/*
 * Glue between this module and the platform's exception, logging and audit helpers.
 * getServiceException turns an OSSException and its ExcConverter into a ServiceException carrying
 * localized text and a chosen HTTP status. getRunLogger hands out the run logger, and
 * writeOperationLog records an operation in the audit log through CommonUtils.
 */
package com.huawei.classes.utils;

import com.huawei.bsp.exception.ExcConverter;
import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ExceptionArgs;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

/**
 * 资源工具类
 */
public final class InstanceMgrResourceUtil {
    private InstanceMgrResourceUtil() {
        
    }

    /**
     * 返回ServiceException
     * 
     * @param exception OSSException
     * @param converter ExcConverter
     * @param httpCode http code
     * @return ServiceException
     */
    public static ServiceException getServiceException(final OSSException exception, final ExcConverter converter,
            final int httpCode) {
        // Each localized text goes into its own one-element array; the converter must not be null
        // since its getters are called directly, but a converter around a null exception yields
        // empty strings.
        ExceptionArgs args = new ExceptionArgs(new String[] {converter.getDesc()},
                new String[] {converter.getReason()}, new String[] {converter.getDetail()},
                new String[] {converter.getAdvice()});

        // The original exception becomes the cause, and the id from the converter then overrides
        // the id of the new exception.
        ServiceException serviceException = new ServiceException(exception);
        serviceException.setId(converter.getId());
        serviceException.setHttpCode(httpCode);
        serviceException.setExceptionArgs(args);

        return serviceException;
    }

    /**
     * 获取RunLogger
     * 
     * @return Logger
     */
    public static Logger getRunLogger() {
        // Delegates to the shared factory, so every caller gets the run logger that factory
        // provides.
        return MisaraLogFactory.getRunLogger();
    }

    /**
     * 写操作日志
     *
     * @param context
     *            请求上下文
     * @param operationName
     *            操作名称(本地化)
     * @param targetObject
     *            目标对象(本地化)
     * @param detailInfo
     *            详细信息
     * @param result
     *            操作结果
     */
    public static void writeOperationLog(HttpContext context, String operationName, String targetObject,
            String detailInfo, LogResult result) {
        OperLogInfo log = new OperLogInfo();
        log.setDetail(detailInfo);
        // The level is always RISK, whatever the outcome; only the result field distinguishes
        // success from failure.
        log.setLevel(LogLevel.RISK.getValue());  
        log.setOperation(operationName);

        // result must not be null, because its value is read here without a check.
        log.setResult(result.getValue());

        log.setTargetObj(targetObject);
        CommonUtils.writeOperationLog(context, log);

    }
}
