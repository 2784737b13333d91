// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// an incident's status, by code.
package com.huawei.cloudsop.aifm.databind;

public enum IncidentStatus {
    INIT(0),
    OPENED(1),
    CLOSED(2);

    private final int code;

    IncidentStatus(int code) {
        this.code = code;
    }

    /**
     * The constant with that code.
     */
    public static IncidentStatus of(int code) {
        for (IncidentStatus value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        throw new IllegalArgumentException("no IncidentStatus with code " + code);
    }
}
