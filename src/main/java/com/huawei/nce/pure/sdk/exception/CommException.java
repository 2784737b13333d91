/*
 * Checked base exception that carries a string id alongside the usual message and cause. Each
 * constructor that takes an id stores it, and getId reads it back. The message-only constructor is
 * the only one that keeps the default id.
 */
package com.huawei.nce.pure.sdk.exception;

/**
 * 软移公共异常
 *
 */
public class CommException extends Exception {
    private static final long serialVersionUID = -5770483475819173570L;
    /**
     * Default id, kept only when the message-only constructor is used.
     */
    private String id = "internal Error";

    public CommException(String message) {
        super(message);
    }

    public CommException(String id, String message) {
        super(message);
        this.id = id;
    }

    public CommException(String id, String message, Throwable cause) {
        super(message, cause);
        this.id = id;
    }

    public CommException(String id, Throwable cause) {
        super(cause);
        this.id = id;
    }

    public CommException(String id, String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
