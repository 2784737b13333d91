/*
 * Turns the text INCOMING or OUTGOING into a constant when JSON is read. getItem compares each
 * constant's string with equals, so case must match, and it yields null for unknown or null input.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum HopIncType {
    INCOMING("INCOMING"),
    OUTGOING("OUTGOING");

    String hopIncType;

    private HopIncType(String type) {
        hopIncType = type;
    }

    @JsonCreator
    public static HopIncType getItem(String type) {
        for (HopIncType t : HopIncType.values()) {
            if (t.getHopIncType().equals(type)) {
                return t;
            }
        }
        return null;
    }


    public String getHopIncType() {
        return hopIncType;
    }
}
