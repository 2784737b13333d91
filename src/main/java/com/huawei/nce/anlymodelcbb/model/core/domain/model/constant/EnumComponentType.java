package com.huawei.nce.anlymodelcbb.model.core.domain.model.constant;

/**
 * Enumeration to describe the type of NEObject component.
 */
public enum EnumComponentType {
    CHASSIS,
    BACK_PLANE,
    CONTAINER,
    POWER_SUPPLY,
    SENSOR,
    MODULE,
    PORT,
    STACK,
    CPU,
    SOFTWARE_MODULE,
    CARD,
    BOARD,
    SLOT,
    OTHER,
    UNKNOWN;
    
    /**
     * Enum constructors are private anyway; this one takes nothing and sets nothing.
     */
    private EnumComponentType() {
    }
}
