// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// an event's kind, by code.
package com.huawei.cloudsop.aifm.databind;

public enum EventType {
    UNKNOWN(-1),
    ALARM(0),
    NOTIFICATION(1),
    LOG(2),
    ABNORMAL_KPI(3);

    private final int code;

    EventType(int code) {
        this.code = code;
    }

    /**
     * The constant with that code.
     */
    public static EventType of(int code) {
        for (EventType value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        throw new IllegalArgumentException("no EventType with code " + code);
    }
}
