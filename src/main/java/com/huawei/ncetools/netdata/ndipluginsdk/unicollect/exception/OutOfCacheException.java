/*
 * Checked exception with a message, thrown when a collect item cannot fit in the size-bounded
 * cache. Callers must catch or declare it.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception;

/**
 * 缓存内存不足异常
 *
 */
public class OutOfCacheException extends Exception {
    private static final long serialVersionUID = 6000491631604727343L;

    public OutOfCacheException(String message) {
        super(message);
    }
}
