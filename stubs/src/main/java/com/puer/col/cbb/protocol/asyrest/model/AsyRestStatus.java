/*
 * Stand-in for the collector building block's AsyRestStatus (outside code): the status codes of an
 * asynchronous device interaction.
 */
package com.puer.col.cbb.protocol.asyrest.model;

public enum AsyRestStatus {
    Running(0),
    Success(1),
    Failed(2);

    private final int value;

    AsyRestStatus(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
