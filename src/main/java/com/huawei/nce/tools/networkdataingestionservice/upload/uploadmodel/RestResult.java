/*
 * Generic result of an upload operation, carrying a success flag, an error code and message, and
 * typed result data.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadmodel;

/**
 * 上传处理结果：是否成功、错误码、错误信息（国际化键）与结果数据
 *
 * @param <T> 结果数据类型
 */
public class RestResult<T> {
    /**
     * A primitive boolean, so it is false until setSuccess(true) is called. A result built without
     * setting it reads as failed.
     */
    private boolean success;

    private String errorCode;

    private String errorMessage;

    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
