/*
 * Supplies an error code and can be written as a lambda; its message defaults to null.
 */
package com.huawei.nce.anly.inv.cbb.handler;

/**
 * 错误码
 *
 */
@FunctionalInterface
public interface IErrorCode {
    InvErrCode getErrorCode();

    default String getErrorMsg() {
        return null;
    }
}
