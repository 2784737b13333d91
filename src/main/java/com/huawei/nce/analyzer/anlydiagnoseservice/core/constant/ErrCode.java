/*
 * Maps symbolic error codes to int values: 1000 for success, 2000 to 2007 for failures and -1 for
 * an unknown code. Each constant converts to its decimal string, and an int converts back to a
 * constant.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.constant;

/**
 * 错误码
 */
public enum ErrCode {
    SUCCESS(1000),
    FAILURE(2000),
    QUOTA_LIMIT_EXCEEDED(2001),
    ID_ILLEGAL(2002),
    DUPLICATE_NAME(2003),
    INPUT_PARAM_ILLEGAL(2004),
    DATA_CONTENT_ILLEGAL(2005),
    KIE_SESSION_GET_FAILED(2006),
    GET_FACT_LIST_FAILED(2007),

    UNKNOWN(-1);

    /**
     * value
     */
    private final int value;

    /**
     * String类型的值
     *
     * @return 字符串返回值
     */
    public String getStrValue() {
        return String.valueOf(value);
    }

    /**
     * 从int到enum的转换
     *
     * @param value int类型的值
     * @return 对应的枚举值，未匹配时返回UNKNOWN
     */
    public static ErrCode parseByValue(int value) {
        // This is a linear scan over all the constants. A value that matches none of them, such as
        // 1234, falls through to UNKNOWN, so the result is never null.
        for (ErrCode errCode : ErrCode.values()) {
            if (errCode.getValue() == value) {
                return errCode;
            }
        }
        return UNKNOWN;
    }

    /**
     * 构造函数
     *
     * @param value 错误码值
     */
    ErrCode(int value) {
        this.value = value;
    }

    /**
     * 获取枚举值
     *
     * @return 枚举返回值
     */
    public int getValue() {
        return value;
    }
}
