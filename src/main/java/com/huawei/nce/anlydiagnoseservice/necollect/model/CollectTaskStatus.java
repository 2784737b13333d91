/*
 * Lists the states a collection task can be in; each constant carries a string identical to its
 * own name, which getValue returns for callers that need the text form.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

/**
 * The enum Collect task status.
 *
 *
 */
public enum CollectTaskStatus {
    /**
     * 成功
     */
    SUCCESS("SUCCESS"),
    /**
     * 运行中
     */
    RUNNING("RUNNING"),
    /**
     * 等待中
     */
    WAITING("WAITING"),
    /**
     * 部分成功
     */
    PARTIAL_SUCC("PARTIAL_SUCC"),
    /**
     * 失败
     */
    FAILED("FAILED");

    private String value;

    CollectTaskStatus(String data) {
        this.value = data;
    }

    public String getValue() {
        return this.value;
    }
}
