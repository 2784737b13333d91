/*
 * Creates a new Logger wrapper for each call, keyed by class or by name.
 */
package com.huawei.nce.analyzer.util;

public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(String clazzName) {
        return new Logger(clazzName);
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz);
    }
}
