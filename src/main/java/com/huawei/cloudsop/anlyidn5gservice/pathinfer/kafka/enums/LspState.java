/*
 * Reads the UP or DOWN path state from JSON. getItem scans the constants for an exact string match
 * and returns null when the input is unknown or null.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum LspState {
    UP("UP"),
    DOWN("DOWN");

    String lspState;

    private LspState(String state) {
        lspState = state;
    }

    @JsonCreator
    public static LspState getItem(String state) {
        for (LspState t : LspState.values()) {
            if (t.getLspState().equals(state)) {
                return t;
            }
        }
        return null;
    }


    public String getLspState() {
        return lspState;
    }
}
