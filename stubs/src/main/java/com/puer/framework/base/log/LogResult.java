/*
 * Stand-in for the service framework's operation-log result.
 */
package com.puer.framework.base.log;

public enum LogResult {
    SUCCESSFUL(0),
    FAILURE(1),
    PARTIAL_SUCCESS(2);

    private final int value;

    LogResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
