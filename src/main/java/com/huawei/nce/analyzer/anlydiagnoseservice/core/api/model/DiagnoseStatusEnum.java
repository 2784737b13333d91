/*
 * Lists the states a diagnosis or a single rule can be in, each with a fixed integer code, and
 * maps integer codes back to constants through a lookup built when the class loads.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * DiagnoseStatusEnum
 *
 */
public enum DiagnoseStatusEnum {
    /**
     * PROCESSING
     */
    PROCESSING(0),

    /**
     * SUCCESS
     */
    SUCCESS(1),

    /**
     * FAIL
     */
    FAIL(2),

    /**
     * 已停止
     */
    STOPPED(3),

    /**
     * 规则未执行
     */
    UNPROCESSING(4),

    /**
     * 诊断完成
     */
    FINISHED(5),

    /**
     * 诊断可以上报
     */
    READY(6),

    /**
     * 规则未对应
     */
    UNSOPOORT(7);

    /**
     * The initial capacity of 0 only affects when the map first resizes; the static block fills in
     * all eight codes.
     */
    private static final Map<Integer, DiagnoseStatusEnum> VALUE_MAP = new HashMap<>(0);

    static {
        for (DiagnoseStatusEnum statusEnum : DiagnoseStatusEnum.values()) {
            VALUE_MAP.put(statusEnum.status, statusEnum);
        }
    }

    /**
     * forIntValue
     *
     * @param intValue intValue
     * @return DiagnoseStatusEnum
     */
    public static DiagnoseStatusEnum forIntValue(int intValue) {
        // Unknown codes fall back to STOPPED, so forIntValue(9) returns STOPPED rather than null,
        // the same as forIntValue(3).
        return VALUE_MAP.getOrDefault(intValue, DiagnoseStatusEnum.STOPPED);
    }

    /**
     * status
     */
    private int status;

    /**
     * DiagnoseStatusEnum
     *
     * @param status status
     */
    DiagnoseStatusEnum(int status) {
        this.status = status;
    }

    /**
     * getStatus
     *
     * @return int
     */
    public int getStatus() {
        return status;
    }
}
