package com.huawei.nce.anscript.model.pon.onu;

/**
 * OLT设备ONU模块子类型。1、GPON设备 CLASS B+，CLASS C+，CLASS B，CLASS C++。
 * 2、EPON设备 PX20，PX20+，PX20++。3、10G-EPON设备 PR30。4、GPON/EPON PR20。
 */
public enum OnuModuleSubType {
    /**
     * Codes are grouped by family, each group starting one above a multiple of 32: GPON classes
     * 1-4, GPON types 33-39, EPON 65-67, 10G EPON 97-102, combo 129-130. They differ from
     * LowVerOnuModuleSubType, where CLASS B+ is 101.
     */
    UNSUPPORT("UNSUPPORT", -1048578),

    EMPTY("_EMPTY", -1048579),

    // "The interface is a GPON interface of ClassB+."
    CLASSBPLUS("CLASS B+", 1),

    // "The interface is a GPON interface of ClassC+."
    CLASSCPLUS("CLASS C+", 2),

    // "The interface is a GPON interface of ClassB."
    CLASSB("CLASS B", 3),

    // "The interface is a GPON interface of ClassC++."
    CLASSCPLUSPLUS("CLASS C++", 4),


    // "The interface is a GPON 1.25G/2.5G interface type N2a."
    N2A("N2a", 33),

    // "The interface is a GPON 1.25G/2.5G interface type N2b."
    N2B("N2b", 34),

    // "The interface is a GPON 1.25G/2.5G interface type N1."
    N1("N1", 35),

    // "The interface is a GPON 1.25G/2.5G interface type E1."
    E1("E1", 36),

    // "The interface is a GPON 1.25G/2.5G interface type E2a."
    E2A("E2a", 37),

    // "The interface is a GPON 1.25G/2.5G interface type E2b."
    E2B("E2b", 38),

    // "The interface is a GPON interface type N1/N2a/E1/E2a."
    N1N2AE1E2A("N1/N2a/E1/E2a", 39),
    // "The interface is a EPON 1.25G/1.25G symmetric interface type PX20."
    PX20("PX20", 65),

    // "The interface is a EPON 1.25G/1.25G symmetric interface type PX20+."
    PX20PLUS("PX20+", 66),

    // "The interface is a EPON 1.25G/1.25G symmetric interface type PX20++."
    PS20PLUSPLUS("PX20++", 67),

    // "The interface is a 10G EPON 10G/10G symmetric interface type PR30."
    PR30("PR30", 97),

    // "The interface is a 10G EPON 10G/1G asymmetric interface type PR20."
    PR20("PR20", 98),

    PRX30("PRX30", 99),

    PRX20("PRX20", 100),

    PRX40("PRX40", 101),

    PR40("PR40", 102),

    // "The interface is a GPON/EPON ClassB+/PX20+ interface type."
    CLASSBPLUSANDPX20PLUS("GPON CLASS B+/EPON PX20+", 129),

    // "The interface is a GPON/EPON ClassB/PX20 interface type."
    CLASSBANDPX20("GPON CLASS B/EPON PX20", 130),

    // "未知"
    UNKNOWN("Unknown", 145),

    INVALID("invalid", -1);

    private String moduleSubType;
    private int subIndex;

    OnuModuleSubType(String moduleSubType, int subIndex) {
        this.moduleSubType = moduleSubType;
        this.subIndex = subIndex;
    }

    /**
     * Returns the label for a numeric code string; "-1" and unknown codes give null. The early
     * return stops the loop from matching INVALID. A null argument throws NullPointerException.
     */
    public static String getOnuModuleSubType(String onuModuleSubType) {
        if (onuModuleSubType.equals(String.valueOf(INVALID.getValue()))) {
            return null;
        }
        for (OnuModuleSubType sw : OnuModuleSubType.values()) {
            if (String.valueOf(sw.getValue()).equals(onuModuleSubType)) {
                return sw.moduleSubType;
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
        return subIndex;
    }
}
