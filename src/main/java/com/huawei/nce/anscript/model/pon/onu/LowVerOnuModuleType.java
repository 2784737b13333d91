package com.huawei.nce.anscript.model.pon.onu;

/**
 * OLT设备ONU模块类型。
 *  1、GPON设备 GPON。 
 *  2、EPON设备 EPON。 
 *  3、10G-EPON设备 10G EPON。 
 *  4、GPON/EPON 
 */
public enum LowVerOnuModuleType {
    UNSUPPORT("UNSUPPORT", -1048578),

    EMPTY("_empty", -1048579),

    // "未知"
    UNKNOWN("Unknown", 1),

    //The interface is a GPON interface.
    GPON("GPON", 2),

    //The interface is an EPON interface.
    EPON("EPON", 3),

    //The interface is a 10G EPON interface.
    EPON10G("10G EPON", 4),

    //The interface is a 10G GPON interface.
    GPON10G("10G GPON", 5),

    //The interface is a WDM PON interface.
    WDMPON("WDM PON", 6),

    //The interface is a hybrid PON interface.
    HYBRIDPON("hybrid PON", 7),

    INVALID("invalid", -1);

    private String moduleType;
    private int index;

    LowVerOnuModuleType(String moduleType, int index) {
        this.moduleType = moduleType;
        this.index = index;
    }


    /**
     * Returns the label for a numeric code string, or null for "-1" and unknown codes; a null
     * argument throws NullPointerException. These codes differ from OnuModuleType (GPON is 2 here,
     * 1 there), so decode with the table that matches the source.
     */
    public static String getLowVerOnuModuleType(String onuModuleType) {
        if (onuModuleType.equals(String.valueOf(INVALID.getValue()))) {
            return null;
        }
        for (LowVerOnuModuleType sw : LowVerOnuModuleType.values()) {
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
