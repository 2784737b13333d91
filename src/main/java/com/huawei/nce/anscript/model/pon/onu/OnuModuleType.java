package com.huawei.nce.anscript.model.pon.onu;

/**
 * OLT设备ONU模块类型。
 *  1、GPON设备 GPON。 
 *  2、EPON设备 EPON。 
 *  3、10G-EPON设备 10G EPON。 
 *  4、GPON/EPON 
 */
public enum OnuModuleType {
    UNSUPPORT("UNSUPPORT", -1048578),

    EMPTY("_EMPTY", -1048579),

    //The interface is a GPON interface.
    GPON("GPON", 1),

    //The interface is an EPON interface.
    EPON("EPON", 2),

    //The interface is a 10G EPON interface.
    EPON10G("10G EPON", 3),

    //The interface is a 10G GPON interface.
    GPON10G("10G GPON", 4),

    //The interface is a WDM PON interface.
    WDMPON("WDM PON", 5),

    //The interface is a hybrid PON interface.
    HYBRIDPON("hybrid PON", 6),

    //The interface is a physical GPON and EPON combo interface.
    GPONEPON("GPON/EPON", 7),

    // "未知"
    UNKNOWN("Unknown", 8),

    INVALID("invalid", -1);

    private String moduleType;
    private int index;

    OnuModuleType(String moduleType, int index) {
        this.moduleType = moduleType;
        this.index = index;
    }

    /**
     * Returns the label for a numeric code string, or null for unknown codes; a null argument
     * throws NullPointerException.
     */
    public static String getOnuModuleType(String onuModuleType) {
        // OnuModuleSubType.INVALID is also -1, so this rejects "-1" before the loop can match
        // INVALID in this enum.
        if (onuModuleType.equals(String.valueOf(OnuModuleSubType.INVALID.getValue()))) {
            return null;
        }
        for (OnuModuleType sw : OnuModuleType.values()) {
            if (String.valueOf(sw.getValue()).equals(onuModuleType)) {
                return sw.moduleType;
            }
        }
        return null;
    }

    /**
     * 获取索引值。
     *
     * @return 索引值
     */
    public int getValue() {
        return index;
    }
}
