package com.huawei.nce.analyzer.odae.optimizer.model.exception;

/**
 * Pipeline优化异常
 *
 */

public class PipelineOptimizeException extends RuntimeException {

    /**
     * 设置 serialVersionUID
     */
    private static final long serialVersionUID = 1764247886017866290L;

    /**
     * 构造函数
     */
    public PipelineOptimizeException() {
        // Unchecked, so it can propagate without throws clauses; this form leaves both message and
        // cause null.
        super();
    }

    /**
     * 构造函数
     *
     * @param message            错误信息
     * @param cause              异常原因
     * @param enableSuppression  启用/禁止抑制
     * @param writableStackTrace 可写堆栈跟踪
     */
    public PipelineOptimizeException(String message, Throwable cause, boolean enableSuppression,
        boolean writableStackTrace) {
        // Passing false for writableStackTrace skips filling in the stack trace, and false for
        // enableSuppression makes later suppressed exceptions get dropped.
        super(message, cause, enableSuppression, writableStackTrace);
    }

    /**
     * 构造函数
     *
     * @param message 错误信息
     * @param cause   异常原因
     */
    public PipelineOptimizeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 构造函数
     *
     * @param message 错误信息
     */
    public PipelineOptimizeException(String message) {
        super(message);
    }

    /**
     * 构造函数
     *
     * @param cause 异常原因
     */
    public PipelineOptimizeException(Throwable cause) {
        super(cause);
    }
}
