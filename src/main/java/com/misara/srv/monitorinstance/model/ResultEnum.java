package com.misara.srv.monitorinstance.model;

/**
 * <p>
 * 实例运行结果
 * </p>
 */
public enum ResultEnum {
    /**
     * 执行成功
     */
    SUCCESS,
    /**
     * 执行失败
     */
    FAIL,
    /**
     * 部分失败
     */
    PARTIAL_SUCCESS,
    /**
     * 无结果
     */
    NONE
}
