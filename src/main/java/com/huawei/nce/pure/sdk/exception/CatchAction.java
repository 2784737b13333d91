/*
 * Callback that receives the exception ExceptionExecutor.execute caught from the try block.
 */
package com.huawei.nce.pure.sdk.exception;

/**
 * 执行异常后的捕获处理
 *
 */
public interface CatchAction {
    void run(Exception e);
}
