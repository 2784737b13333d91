/*
 * Unchecked exception thrown when the version map, version lookups or upgrade path selection
 * cannot proceed.
 */
package com.huawei.nce.common.database.init.common;

public class PgException extends RuntimeException {
    private static final long serialVersionUID = 6009700330093215575L;

    public PgException(String message) {
        super(message);
    }

    public PgException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
