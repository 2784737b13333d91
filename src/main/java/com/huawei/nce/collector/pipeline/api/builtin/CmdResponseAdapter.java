/*
 * Wraps a CmdResponse as an ICmdResponse. The constructor copies the result text, file path and
 * collection time. Setters let callers record a failure afterwards by clearing the status and
 * filling in the error fields.
 */
package com.huawei.nce.collector.pipeline.api.builtin;

import com.huawei.nce.collector.collectscript.api.ICmdResponse;

/**
 * 命令响应适配器
 * 
 */
public class CmdResponseAdapter implements ICmdResponse {

    /**
     * 处理结果，true-成功，false-失败
     */
    private boolean status;

    /**
     * 处理结果，结果为字符串时该字段不为空
     */
    private String result;

    /**
     * hfs文件路径，结果为文件时该字段不为空
     */
    private String hfsFilePath;

    /**
     * 错误码，出现异常时不为空
     */
    private String errorCode;

    /**
     * 错误消息，出现异常时不为空
     */
    private String errorMsg;

    /**
     * 响应时间
     */
    private long collectTime;

    /**
     * 构造函数
     * 
     * @param cmdResponse 命令响应类
     */
    public CmdResponseAdapter(CmdResponse cmdResponse) {
        // Every adapter starts out successful, and errorCode and errorMsg stay null until their
        // setters run. A failure must therefore be recorded by calling setStatus(false)
        // explicitly.
        status = true;
        // A null cmdResponse throws NullPointerException here.
        result = cmdResponse.getCliResult();
        hfsFilePath = cmdResponse.getHfsFilePath();
        collectTime = cmdResponse.getCollectTime();
    }

    public String getResult() {
        return result;
    }

    /**
     * The getter's name differs from its setter, setHfsFilePath, but both use the same field.
     */
    public String getHFSFilePath() {
        return hfsFilePath;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isStatus() {
        return status;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setHfsFilePath(String hfsFilePath) {
        this.hfsFilePath = hfsFilePath;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }
}
