package com.huawei.nce.analyzer.resdiscovery.schdr.service.handler;

import com.huawei.bsp.remoteservice.exception.ServiceException;

/**
 * Builds ServiceException values carrying an error ID and an HTTP status. The methods only return
 * the exception; callers throw it.
 */
public final class ServiceExceptionHandler {
    private ServiceExceptionHandler() {
    }

    /**
     * 构建异常
     *
     * @param message message
     * @param errorCode errorCode
     * @param httpCode httpCode
     * @return ServiceException
     */
    public static ServiceException generateException(String message, String errorCode, int httpCode) {
        ServiceException e = new ServiceException(message);
        e.setId(errorCode);
        e.setHttpCode(httpCode);
        return e;
    }

    /**
     * 构建异常
     *
     * @param message   异常的描述
     * @param errorCode errorCode
     * @param httpCode  httpCode
     * @param cause     cause
     * @return ServiceException
     */
    public static ServiceException generateException(String message, String errorCode, int httpCode, Throwable cause) {
        // Same as the three-argument form, but keeps cause as the chained exception.
        ServiceException e = new ServiceException(message, cause);
        e.setId(errorCode);
        e.setHttpCode(httpCode);
        return e;
    }
}
