/*
 * Maps numeric info-type codes to enum constants through a static lookup table, built once from
 * each constant's value when the class loads.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import java.util.HashMap;
import java.util.Map;

public enum InfoType {
    /**
     * 0:All.
     */
    INFO_ALL(0),
    /**
     * 1:Log.
     */
    INFO_LOG(1),
    /**
     * 2:Trap.
     */
    INFO_TRAP(2),
    /**
     * 3:Debug.
     */
    INFO_DEBUG(3),
    /**
     * 5:Diag.
     */
    INFO_DIAG(5),
    /**
     * 8:Hide.
     */
    INFO_HIDE(8);

    private final int value;
    private static final Map<Integer, InfoType> INT_VALUE_MAP;

    static {
        INT_VALUE_MAP = new HashMap<>();
        for (InfoType type : InfoType.values()) {
            INT_VALUE_MAP.put(type.getValue(), type);
        }
    }


    InfoType(int value) {
        this.value = value;
    }

    /**
     * Gets the type for a value, INFO_ALL when unknown.
     *
     * @return the type
     */
    public static InfoType forStringValue(long inputValue) {
        // The int cast keeps only the low 32 bits, so 4294967297 maps like 1 to INFO_LOG; unlisted
        // codes such as 4 fall back to INFO_ALL, so the result is never null.
        return INT_VALUE_MAP.getOrDefault((int)inputValue,INFO_ALL);
    }

    public int getValue() {
        return this.value;
    }
}
