/*
 * Maps collection failure kinds to the string codes reported for them; IP_ALARM_DATA_COLLECT_ERROR
 * and IP_INVENTORY_COLLECT_ERROR share one non-numeric code, so the code alone does not tell them
 * apart.
 */
package com.huawei.nce.util;

/**
 * CollectErrorCodeEnum class for collection error
 *
 */
public enum CollectErrorCodeEnum {
    FAIL("102"),
    CONNECT_FAIL("103"),
    CONNECT_PARAM_EMPTY("104"),
    USERNAME_OR_PWD_ERROR("105"),
    SSL_HANDSHAKE_ERROR("106"),
    RECEIVE_ECHO_TIMEOUT("107"),
    CPU_USAGE_TOO_HIGH("108"),

    UNKNOWN("512"),
    UNKNOWN_TASK_ACTION_RUN_ERROR("999"),
    IP_ALARM_DATA_COLLECT_ERROR("TNERRCODE_DATA_COLLECT_ERROR"),
    IP_INVENTORY_COLLECT_ERROR("TNERRCODE_DATA_COLLECT_ERROR");

    private String errorCode;

    CollectErrorCodeEnum(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
