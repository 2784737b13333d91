/*
 * Turns the text UP or DOWN into a tunnel state when JSON is read. getItem matches
 * case-sensitively by equals and returns null when no constant fits.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum TunnelState {
    UP("UP"),
    DOWN("DOWN");

    String tunnelState;

    private TunnelState(String state) {
        tunnelState = state;
    }

    @JsonCreator
    public static TunnelState getItem(String state) {
        for (TunnelState t : TunnelState.values()) {
            if (t.getTunnelState().equals(state)) {
                return t;
            }
        }
        return null;
    }


    public String getTunnelState() {
        return tunnelState;
    }
}
