/*
 * Each constant carries the numeric string code, read through getValue, that status reports send
 * as their error code.
 */
package com.huawei.nce.collector.sftp.entity;

public enum RequestErrorCodeEnum {
    SUCCESS("100"),
    FAILED("102"),
    CONNECTION_FAILED("103"),
    PARTLY_FAILED("106"),
    ILLEGAL_PARAMS("107"),
    CONN_SFTP_FAILED("108"),
    SEND_CMD_FAILED("109");

    private String value;

    RequestErrorCodeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
