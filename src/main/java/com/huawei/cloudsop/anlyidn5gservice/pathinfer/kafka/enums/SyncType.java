/*
 * Each constant carries its wire text, which here equals the constant name.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Kind of a tunnel change notification: the full set or an increment.
 */
public enum SyncType {
    FULL("FULL"),
    INCREASE("INCREASE");

    String syncType;

    private SyncType(String type) {
        syncType = type;
    }

    /**
     * Jackson reads the value through this method; the match is exact and case-sensitive, so
     * "full", null or unknown text gives null rather than an exception.
     */
    @JsonCreator
    public static SyncType getItem(String type) {
        for (SyncType t : SyncType.values()) {
            if (t.getSyncType().equals(type)) {
                return t;
            }
        }
        return null;
    }

    public String getSyncType() {
        return syncType;
    }
}
