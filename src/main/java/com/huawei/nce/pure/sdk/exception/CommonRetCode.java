/*
 * Shared string error codes, usable as a CommException id.
 */
package com.huawei.nce.pure.sdk.exception;

/**
 * 公共返回错误码
 *
 */
public interface CommonRetCode {
    String TIME_OUT = "time.out";
    String THREAD_INTERRUPTED = "thread.Interrupted";
    String BEAN_ERROR = "get.bean.failed";
}
