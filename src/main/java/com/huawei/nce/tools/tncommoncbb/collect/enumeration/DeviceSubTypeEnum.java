/*
 * Recognises a device subtype as a substring, ignoring case, of a longer type string.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

import org.apache.commons.lang3.StringUtils;

/**
 * 设备子型号
 *
 */
public enum DeviceSubTypeEnum {
    /**
     * T16 128 * 12.5GHz 
     */
    T16("T16"),

    /**
     * T32 256 * 12.5GHz 
     */
    T32("T32"),

    /**
     * T64 512 * 12.5GHz 
     */
    T64("T64"),

    /**
     * U16 40 * 50GHz 
     */
    U16("U16"),

    /**
     * U32 80 * 50GHz
     */
    U32("U32"),

    /**
     * U32E
     */
    U32E("U32E"),

    /**
     * U64 160 * 50GHz 
     */
    U64("U64"),

    /**
     * U64E
     */
    U64E("U64E"),

    /**
     * M12 
     */
    M12("M12"),

    /**
     * M24 
     */
    M24("M24"),

    /**
     * P32 
     */
    P32("P32"),

    /**
     * 902
     */
    H902("902"),

    /**
     * DC908
     */
    DC908("DC908"),

    NA("");

    private String subType;

    DeviceSubTypeEnum(String subType) {
        this.subType = subType;
    }

    public String getValue() {
        return subType;
    }

    /**
     * 匹配子型号
     *
     * @param typeStr 输入的子型号
     * @return 匹配成功的设备型号
     */
    public static DeviceSubTypeEnum valueOfType(String typeStr) {
        // 当typeStr为TNA2U32E时要返回U32E，防止被TNA2U32匹配上了
        if (StringUtils.containsIgnoreCase(typeStr, U32E.getValue())) {
            return U32E;
        }
        // 当typeStr为TNA2U64E时要返回U64E，防止被TNA2U64匹配上了
        if (StringUtils.containsIgnoreCase(typeStr, U64E.getValue())) {
            return U64E;
        }
        // Scans in declaration order and returns the first constant whose value occurs in the
        // input, so earlier constants win: a string containing both T16 and U32 yields T16. NA's
        // empty value matches any non-null input, so NA is reached only when nothing else matches.
        // A null input matches nothing and reaches the final return.
        for (DeviceSubTypeEnum subTypeEnum : values()) {
            if (StringUtils.containsIgnoreCase(typeStr, subTypeEnum.getValue())) {
                return subTypeEnum;
            }
        }
        return NA;
    }
}
