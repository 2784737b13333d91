/*
 * Stand-in for the service framework's operation-log level.
 */
package com.puer.framework.base.log;

public enum LogLevel {
    MINOR("MINOR");

    private final String value;

    LogLevel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
