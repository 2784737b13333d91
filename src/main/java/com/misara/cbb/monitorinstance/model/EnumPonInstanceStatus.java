package com.misara.cbb.monitorinstance.model;

/**
 * The status of a PON monitor instance as stored: stopped (0), running (1) or failed to deploy (2).
 */
public enum EnumPonInstanceStatus {
    STOPPED(0),
    RUN(1),
    DEPLOYFAIL(2);

    private final int value;

    EnumPonInstanceStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
