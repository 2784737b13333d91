/*
 * Checked exception for failures while a collection task runs, so callers must catch or declare
 * it. Only the two-string constructor sets errorCode; every other constructor leaves getErrorCode
 * returning null.
 */
package com.huawei.nce.collector.pipeline.exception;

/**
 * 采集任务运行异常
 *
 */
public class PipelineTaskRunException extends Exception {
    private static final long serialVersionUID = -3416743579880721762L;

    private String errorCode;

    public PipelineTaskRunException() {
        super();
    }

    public PipelineTaskRunException(Throwable throwable) {
        super(throwable);
    }

    public PipelineTaskRunException(String msg) {
        super(msg);
    }

    /**
     * errorMsg becomes the standard exception message, while errorCode is kept in its own field
     * and is not part of getMessage.
     */
    public PipelineTaskRunException(String errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
    }

    public PipelineTaskRunException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getErrorCode() {
        return errorCode;
    }
}
