/*
 * Stand-in for the common building block's operation log LogResult (outside code): how an
 * operation ended; getValue is its text as the log stores it.
 */
package com.misara.cbb.common.log;

public enum LogResult {
    SUCCESSFUL("SUCCESSFUL"),
    FAILURE("FAILURE"),
    PARTIAL_SUCCESS("PARTIAL_SUCCESS");

    private final String value;

    LogResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
