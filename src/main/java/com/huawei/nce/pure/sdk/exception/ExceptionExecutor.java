package com.huawei.nce.pure.sdk.exception;

/**
 * 异常执行器
 *
 */
public final class ExceptionExecutor {
    private ExceptionExecutor() {
    }

    /**
     * 异常捕获，避免代码中到处try catch
     * @param tryAction 执行的代码块
     * @param catchAction 捕获异常代码块
     */
    public static void execute(ExecuteAction tryAction, CatchAction catchAction) {
        // Only Exception is caught. Errors propagate, and so does anything catchAction itself
        // throws.
        try {
            tryAction.run();
        } catch (Exception e) {
            catchAction.run(e);
        }
    }
}
