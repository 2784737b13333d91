package com.huawei.nce.anlymodellib.support;

/**
 * 表征操作结果状态
 *
 */
public enum EnumOperStatus {
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 失败
     */
    FAIL,
    /**
     * 部分成功
     */
    PARTIAL_SUCCESS,
    /**
     * 无结果
     */
    NONE
}
