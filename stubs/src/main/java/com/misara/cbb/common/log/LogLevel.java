/*
 * Stand-in for the common building block's operation log LogLevel (outside code): the severity of
 * an operation log entry; getValue is its text as the log stores it.
 */
package com.misara.cbb.common.log;

public enum LogLevel {
    MINOR("MINOR"),
    WARNING("WARNING"),
    RISK("RISK");

    private final String value;

    LogLevel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
