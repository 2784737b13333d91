package com.misara.cbb.monitorinstance.model;

/**
 * The PON resource types that carry monitor instances, each with its resource type id.
 */
public enum EnumPonInstanceType {
    ADSL(90001),
    EthernetPort(90002),
    VLAN(90003),
    CP(90004),
    GPONUNI(90045),
    GPONONU(90046),
    ONUSTATE(90047);

    private final int resType;

    EnumPonInstanceType(int resType) {
        this.resType = resType;
    }

    public int getResType() {
        return resType;
    }

    /**
     * The type of the resource type id; null for an id of no type.
     */
    public static EnumPonInstanceType valueOf(int resType) {
        for (EnumPonInstanceType type : values()) {
            if (type.resType == resType) {
                return type;
            }
        }
        return null;
    }
}
