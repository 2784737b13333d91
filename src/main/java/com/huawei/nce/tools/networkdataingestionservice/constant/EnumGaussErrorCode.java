/*
 * Maps a database error condition to its code string, currently only the unique-constraint
 * violation.
 */
package com.huawei.nce.tools.networkdataingestionservice.constant;

/**
 * Gauss数据库错误码<br>
 *
 */
public enum EnumGaussErrorCode {
    UNIQUE_CONSTRAINT_VIOLATE("GS-00729");
    private String value;

    EnumGaussErrorCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
