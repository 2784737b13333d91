// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// an incident's priority, by code.
package com.huawei.cloudsop.aifm.databind;

public enum IncidentPriority {
    UNKNOWN(-1),
    LOW(1),
    MEDIUM(2),
    HIGH(3),
    CRITICAL(4);

    private final int code;

    IncidentPriority(int code) {
        this.code = code;
    }

    /**
     * The constant with that code.
     */
    public static IncidentPriority of(int code) {
        for (IncidentPriority value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        throw new IllegalArgumentException("no IncidentPriority with code " + code);
    }
}
