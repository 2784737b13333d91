/*
 * Wraps a pipeline CmdResponse as an ICmdResponse. The constructor copies the CLI result, HFS file
 * path and collect time once. Status starts as true and the error code and message start as null,
 * since none of them is read from the source. The setters let a caller change any field
 * afterwards, so the adapter can also carry a failure result.
 */
package com.huawei.nce.unicollect.model;

import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.unicollect.api.ICmdResponse;

/**
 * 命令请求响应结果转换类
 */
public class CmdResponseAdapter implements ICmdResponse {
    /**
     * Starts as true, so an adapter reports success unless setStatus(false) is called.
     */
    private boolean status = true;

    private String result;

    private String hfsFilePath;

    /**
     * Not taken from the wrapped response; it stays null until setErrorCode is called, and the
     * same holds for errorMsg.
     */
    private String errorCode;

    private String errorMsg;

    private long collectTime;

    /**
     * 构造器
     *
     * @param cmdResponse 命令请求响应
     */
    public CmdResponseAdapter(CmdResponse cmdResponse) {
        // The source is read only here, so later changes to cmdResponse are not seen; a null
        // argument throws NullPointerException.
        this.result = cmdResponse.getCliResult();
        this.hfsFilePath = cmdResponse.getHfsFilePath();
        this.collectTime = cmdResponse.getCollectTime();
    }

    @Override
    public boolean isStatus() {
        return status;
    }

    @Override
    public String getResult() {
        return result;
    }

    @Override
    public String getHfsFilePath() {
        return hfsFilePath;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public long getCollectTime() {
        return collectTime;
    }

    /**
     * 设置网管请求状态
     *
     * @param status 状态
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * 设置网管请求结果
     *
     * @param result 结果
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * 设置HFS服务器文件路径
     *
     * @param hfsFilePath HFS服务器文件路径
     */
    public void setHfsFilePath(String hfsFilePath) {
        this.hfsFilePath = hfsFilePath;
    }

    /**
     * 设置错误码
     *
     * @param errorCode 错误码
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 设置错误消息
     *
     * @param errorMsg 错误消息
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 设置采集时间
     *
     * @param collectTime 采集时间
     */
    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

}
