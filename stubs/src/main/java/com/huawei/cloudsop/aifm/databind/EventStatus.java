// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// an event's status, by code.
package com.huawei.cloudsop.aifm.databind;

public enum EventStatus {
    OPENED(0),
    CLOSED(1);

    private final int code;

    EventStatus(int code) {
        this.code = code;
    }

    /**
     * The constant with that code.
     */
    public static EventStatus of(int code) {
        for (EventStatus value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        throw new IllegalArgumentException("no EventStatus with code " + code);
    }
}
