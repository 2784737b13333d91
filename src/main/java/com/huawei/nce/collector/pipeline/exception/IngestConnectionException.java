/*
 * Unchecked exception for failures to get a connection for a collection task, carrying a message,
 * a cause, or an error code with a message. Only the two-string constructor sets errorCode, so
 * getErrorCode returns null for an instance built any other way.
 */
package com.huawei.nce.collector.pipeline.exception;

/**
 * 采集任务获取连接异常
 *
 */
public class IngestConnectionException extends RuntimeException {
    private static final long serialVersionUID = -3590153114474931446L;

    private String errorCode;

    public IngestConnectionException() {
        super();
    }

    /**
     * The order is code first, then message: errorMsg becomes the exception message, and errorCode
     * is kept apart for callers to read through getErrorCode.
     */
    public IngestConnectionException(String errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
    }

    public IngestConnectionException(String message) {
        super(message);
    }

    public IngestConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public IngestConnectionException(Throwable cause) {
        super(cause);
    }

    public String getErrorCode() {
        return errorCode;
    }
}
