/*
 * Translates a textual ONU module subtype code into its display label under the older numbering,
 * where GPON classes are 101 to 104, EPON PX20 grades 201 to 203 and 10G EPON grades 301 to 304.
 */
package com.huawei.nce.anscript.model.pon.onu;

/**
 * OLT设备ONU模块子类型。1、GPON设备 CLASS B+，CLASS C+，CLASS B，CLASS C++。
 * 2、EPON设备 PX20，PX20+，PX20++。3、10G-EPON设备 PR30，PR20，PRX30，PRX20。
 */
public enum LowVerOnuModuleSubType {
    UNSUPPORT("UNSUPPORT", -1048578),

    EMPTY("_EMPTY", -1048579),

    // "未知"
    UNKNOWN("Unknown", 1),

    //1、GPON设备
    CLASSBPLUS("CLASS B+", 101),

    CLASSCPLUS("CLASS C+", 102),

    CLASSB("CLASS B", 103),

    CLASSCPLUSPLUS("CLASS C++", 104),

    //2、EPON设备
    PX20("PX20", 201),

    PX20PLUS("PX20+", 202),

    PX20PLUSPLUS("PX20++", 203),

    //3、10G EPON设备
    PR30("PR30", 301),

    PR20("PR20", 302),

    PRX30("PRX30", 303),

    PRX20("PRX20", 304),

    INVALID("invalid", -1);

    private final String moduleSubType;
    private final int subIndex;

    LowVerOnuModuleSubType(String moduleSubType, int subIndex) {
        this.moduleSubType = moduleSubType;
        this.subIndex = subIndex;
    }

    /**
     * "-1" returns null before the loop, which would otherwise return "invalid". "103" gives
     * "CLASS B", "-1048579" gives "_EMPTY", and an unlisted "105" gives null. A null argument
     * throws NullPointerException at equals.
     */
    public static String getLowVerOnuModuleSubType(String onuModuleSubType) {
        if (onuModuleSubType.equals(String.valueOf(INVALID.getValue()))) {
            return null;
        }
        for (LowVerOnuModuleSubType sw : LowVerOnuModuleSubType.values()) {
            if (String.valueOf(sw.getValue()).equals(onuModuleSubType)) {
                return sw.moduleSubType;
            }
        }
        return null;
    }

    public int getValue() {
        return subIndex;
    }
}
