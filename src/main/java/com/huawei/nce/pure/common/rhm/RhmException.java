/*
 * Checked exception for the rhm package that adds no state or behaviour of its own: each
 * constructor hands its arguments to the matching CommException constructor, so the id lives there
 * and the message-only form keeps CommException's default id.
 */
package com.huawei.nce.pure.common.rhm;

import com.huawei.nce.pure.sdk.exception.CommException;

/**
 * rhm异常类
 *
 */
public class RhmException extends CommException {

    private static final long serialVersionUID = 3589068181162376896L;

    public RhmException(String message) {
        super(message);
    }

    public RhmException(String id, String message) {
        super(id, message);
    }

    public RhmException(String id, String message, Throwable cause) {
        super(id, message, cause);
    }

    public RhmException(String id, Throwable cause) {
        super(id, cause);
    }

    public RhmException(String id, String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(id, message, cause, enableSuppression, writableStackTrace);
    }
}
