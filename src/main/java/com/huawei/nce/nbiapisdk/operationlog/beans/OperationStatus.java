/*
 * Maps operation outcomes to the integer codes stored in AuditLog results: success is 0, failure
 * is 1 and partial is 2.
 */
package com.huawei.nce.nbiapisdk.operationlog.beans;

/**
 * <p>
 * Operating result
 * 
 */
public enum OperationStatus {
    /** successful */
    SUCCESS(0),
    /** Fail */
    FAILURE(1),
    /** Partial success */
    PARTIAL(2);

    private int value;

    private OperationStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
};
