/*
 * Stand-in for the collector building block's EnumSuperSwitch (outside code): whether the super
 * level is used after login; stored as its ordinal.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory;

public enum EnumSuperSwitch {
    DISABLED,
    ENABLED;

    /**
     * The switch of that ordinal; null for null or an unknown value.
     */
    public static EnumSuperSwitch valueOf(Integer ordinal) {
        return ordinal == null || ordinal < 0 || ordinal >= values().length ? null : values()[ordinal];
    }
}
