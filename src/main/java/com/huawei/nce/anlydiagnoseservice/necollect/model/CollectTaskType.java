/*
 * Distinguishes one-off from periodic collection tasks, each constant holding a string value equal
 * to its name.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

/**
 * The enum Collect task type.
 *
 *
 */
public enum CollectTaskType {
    /**
     * 单次
     */
    SINGLE("SINGLE"),
    /**
     * 周期
     */
    PERIODIC("PERIODIC");

    private String value;

    CollectTaskType(String value) {
        this.value = value;
    }

    /**
     * Maps a periodic flag to a type: true gives PERIODIC, false gives SINGLE.
     */
    public static CollectTaskType fromBool(boolean isPeriod) {
        return isPeriod ? PERIODIC : SINGLE;
    }

    public String getValue() {
        return this.value;
    }
}
