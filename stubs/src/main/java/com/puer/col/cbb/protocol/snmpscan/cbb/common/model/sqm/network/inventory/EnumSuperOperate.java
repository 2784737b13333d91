/*
 * Stand-in for the collector building block's EnumSuperOperate (outside code): what the super level
 * is used for; stored as its ordinal.
 */
package com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory;

public enum EnumSuperOperate {
    NO_OPERATE,
    READ,
    WRITE;

    /**
     * The operation of that ordinal; null for null or an unknown value.
     */
    public static EnumSuperOperate valueOf(Integer ordinal) {
        return ordinal == null || ordinal < 0 || ordinal >= values().length ? null : values()[ordinal];
    }
}
