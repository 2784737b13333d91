/*
 * Works out a laser type from a module barcode. Each constant holds one or more barcode fragments
 * separated by single spaces. getLsrTypeByBarCode tries them as case-insensitive substrings in
 * declaration order and returns the first constant that matches, with UNKNOW as the fallback.
 * Adding a fragment that is a substring of an earlier one, or the reverse, changes which type
 * wins.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

import org.apache.commons.lang3.StringUtils;

/**
 * 激光器条码枚举
 *
 */
public enum EnumModLsrType {
    /**
     * OM8501V100激光器形成的条码
     */
    OM8501V100("032HJY 031LFA"),
    /**
     * OM8501V200激光器形成的条码
     */
    OM8501V200("032BVU 032TEP"),
    /**
     * OM8501V300激光器形成的条码
     */
    OM8501V300("032AYV"),
    /**
     * OM8501V500激光器形成的条码
     */
    OM8501V500("032SAM 032SAN"),
    /**
     * OM8501V100C60激光器形成的条码
     */
    OM8501V100C60("032VVD"),
    /**
     * OM8501V100C50激光器形成的条码
     */
    OM8501V100C50("033BNJ 033BNH"),
    /**
     * OM8501V100C70激光器形成的条码
     */
    OM8501V100C70("033ALF"),
    /**
     * OM8503V100激光器形成的条码
     */
    OM8503V100("033DFG"),
    /**
     * OM8501V101激光器形成的条码
     */
    OM8501V101("033DFF"),
    /**
     * OM8502V100激光器形成的条码
     */
    OM8502V100("032TAN"),
    /**
     * OM8501V102激光器形成的条码
     */
    OM8501V102("033GAG"),
    /**
     * OM8502V200激光器形成的条码
     */
    OM8502V200("033GRE 033HVX"),
    /**
     * OM8501V301激光器形成的条码
     */
    OM8501V301("033KWT 033JQW"),
    /**
     * OM8503V102激光器形成的条码
     */
    OM8503V102("033KEY 033KEX 033EQE"),
    /**
     * OM8501V201激光器形成的条码
     */
    OM8501V201("033QAX"),
    /**
     * OM8501V302激光器形成的条码
     */
    OM8501V302("033JQP"),
    /**
     * OM8503V105激光器形成的条码
     */
    OM8503V105("033XDH"),
    /**
     * OM8502V101激光器形成的条码
     */
    OM8502V101("033VSX"),
    /**
     * OM8501VD激光器形成的条码
     */
    OM8501VD("033BYM 033BYN"),
    /**
     * 未识别激光器形成的条码
     */
    UNKNOW("");
    /**
     * A fragment must not contain a space, because the lookup splits this value on single spaces.
     */
    private final String lsrBarCode;

    EnumModLsrType(String lsrBarCode) {
        this.lsrBarCode = lsrBarCode;
    }

    /**
     * 根据模块的条码获取激光器类型
     *
     * @param modBarCode 模块条码
     * @return 匹配到的激光器类型，未匹配时为UNKNOW
     */
    public static EnumModLsrType getLsrTypeByBarCode(String modBarCode) {
        // The outer loop follows declaration order, so an earlier constant wins whenever the
        // barcode contains fragments of several types.
        for (EnumModLsrType lsrType : EnumModLsrType.values()) {
            // For example, "033KEY 033KEX 033EQE" for OM8503V102 becomes three candidate
            // fragments.
            String[] modBarCodeList = lsrType.getValue().split(" ");
            for (String barcode : modBarCodeList) {
                // This is a substring test, not an equality test: the barcode "XX033DFGYY"
                // contains "033DFG" and returns OM8503V100. A null modBarCode never matches,
                // because containsIgnoreCase returns false for a null string, so the result is
                // UNKNOW.
                if (StringUtils.containsIgnoreCase(modBarCode, barcode)) {
                    return lsrType;
                }
            }
        }
        // Reached when no fragment of any constant appears in the barcode.
        return UNKNOW;
    }

    public String getValue() {
        return this.lsrBarCode;
    }
}
