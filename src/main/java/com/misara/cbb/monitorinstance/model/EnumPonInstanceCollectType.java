package com.misara.cbb.monitorinstance.model;

/**
 * How PON monitor instances are collected: by SNMP polling or by bulk file collection.
 */
public enum EnumPonInstanceCollectType {
    SNMP(0),
    BULK(1);

    private final int value;

    EnumPonInstanceCollectType(int value) {
        this.value = value;
    }

    /**
     * The code of the collect type as stored with PON monitor instances.
     */
    public int getValue() {
        return value;
    }

    /**
     * The collect type of a stored code; null for a code of no type.
     */
    public static EnumPonInstanceCollectType valueOf(int value) {
        for (EnumPonInstanceCollectType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
