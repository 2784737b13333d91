/*
 * Lists the customized collection process types, each keyed by a string code.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * ccp类型枚举
 *
 */
public enum CCPTypeEnum {
    /**
     * demo类型
     */
    DEMO("DEMO"),

    /**
     * 未知类型
     */
    UNKNOWN("UNKNOWN"),

    //支持单站黑匣子统一文件下发
    /**
     * 单站-统一黑匣子文件上传 批量
     */
    CASE_20013042("20013042"),
    /**
     * 单站-统一黑匣子文件上传
     */
    CASE_150000142("150000142"),
    ;
    private String ccpType;

    CCPTypeEnum(String ccpType) {
        this.ccpType = ccpType;
    }

    /**
     * Compares the value with each code, ignoring case. An unmatched value returns UNKNOWN, and so
     * does null, because equalsIgnoreCase(null) is false.
     */
    public static CCPTypeEnum getEnumByValue(String value) {
        for (CCPTypeEnum eachCCPType : CCPTypeEnum.values()) {
            if (eachCCPType.ccpType.equalsIgnoreCase(value)) {
                return eachCCPType;
            }
        }
        return UNKNOWN;
    }
}
