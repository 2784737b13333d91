/*
 * Carries the outcome of one processing step: a success flag, a numeric code and a message, all
 * fixed at construction.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.result;

/**
 * 通用处理结果：是否成功、错误码、结果信息
 *
 * @param <T> 结果数据类型
 */
public class RestResult<T> {
    private final boolean success;

    private final int code;

    private final String message;

    public RestResult(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    public RestResult(boolean success, String message) {
        // Passes code 0 to the full constructor, so any result built without an explicit code
        // reports 0.
        this(success, 0, message);
    }
}
