// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// an event's severity, by code.
package com.huawei.cloudsop.aifm.databind;

public enum EventSeverity {
    UNKNOWN(-1),
    URGENT(1),
    IMPORTANT(2),
    MINOR(3),
    TIPS(4);

    private final int code;

    EventSeverity(int code) {
        this.code = code;
    }

    /**
     * The constant with that code.
     */
    public static EventSeverity of(int code) {
        for (EventSeverity value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        throw new IllegalArgumentException("no EventSeverity with code " + code);
    }
}
