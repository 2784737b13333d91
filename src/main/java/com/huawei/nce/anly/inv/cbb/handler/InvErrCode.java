package com.huawei.nce.anly.inv.cbb.handler;

/**
 * 错误码
 *
 */
public enum InvErrCode {
    // 正常成功
    SUCCESS,
    // 处理超时
    PROCESS_TIMEOUT,
    // 处理失败
    PROCESS_FAILED,
    // 输入数据错误
    INPUT_DATA_ERROR,
    // 查询RSS超时
    QUERY_RSS_TIMEOUT,
    // 查询RSS失败
    QUERY_RSS_FAILED,
    // 查询分析Inv超时
    QUERY_ANLY_INV_TIMEOUT,
    // 查询分析Inv失败
    QUERY_ANLY_INV_FAILED,
    // 处理结果前后不一致
    DATA_INCONSISTENT,
    // 依赖资源处理失败
    DEPEND_RES_FAILED,
    // 依赖关系处理失败
    DEPEND_REL_FAILED,
    // 取消任务
    CANCEL_TASK,
    // 未知错误
    UNKNOWN_ERROR;

    /**
     * 处理超时
     *
     * @return {@code true}，超时
     */
    public boolean isTimeout() {
        // Depends on the name suffix: PROCESS_TIMEOUT, QUERY_RSS_TIMEOUT and
        // QUERY_ANLY_INV_TIMEOUT match, and so will any new constant ending in _TIMEOUT.
        return this.name().endsWith("_TIMEOUT");
    }

    /**
     * 处理结果不一致
     *
     * @return {@code true}，处理结果不一致
     */
    public boolean isInconsistentData() {
        return this == DATA_INCONSISTENT;
    }

    /**
     * 处理失败
     *
     * @return {@code true}，失败
     */
    public boolean isFailed() {
        // UNKNOWN_ERROR counts as failed too. DATA_INCONSISTENT, INPUT_DATA_ERROR, CANCEL_TASK and
        // the timeouts do not.
        return this == UNKNOWN_ERROR || this.name().endsWith("_FAILED");
    }

    /**
     * 输入数据错误
     *
     * @return {@code true} 错误
     */
    public boolean isInputError() {
        return this == INPUT_DATA_ERROR;
    }
}
