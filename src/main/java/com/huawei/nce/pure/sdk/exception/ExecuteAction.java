/*
 * Block of work run by ExceptionExecutor.execute; it may throw any Exception.
 */
package com.huawei.nce.pure.sdk.exception;

/**
 * 尝试执行的代码块
 *
 */
public interface ExecuteAction {
    void run() throws Exception;
}
