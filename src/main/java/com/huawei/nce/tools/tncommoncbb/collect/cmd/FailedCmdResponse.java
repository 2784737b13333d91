/*
 * Holds a fixed command outcome for cases that get no real agent reply in CmdSender, such as a
 * duplicate HFCP log or an unknown command type. Its fields are set once in the constructors and
 * only read back through the ICmdResponse getters. The two-argument constructor gives an empty
 * result, status false and collect time 0. The HFS file path is always empty.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cmd;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;

/**
 * fail命令返回类
 *
 */
public class FailedCmdResponse implements ICmdResponse {
    private String result;

    private String errorCode;

    private String errorMsg;

    private boolean status;

    private long collectTime;

    /**
     * HFS文件路径，固定为空
     */
    private String hfsFilePath;

    public FailedCmdResponse(String errorCode, String errorMsg) {
        this("", errorCode, errorMsg, false);
    }

    public FailedCmdResponse(String result, String errorCode, String errorMsg, boolean status) {
        this(result, errorCode, errorMsg, status, 0L);
    }

    public FailedCmdResponse(String result, String errorCode, String errorMsg, boolean status, long collectTime) {
        this.result = result;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.status = status;
        this.collectTime = collectTime;
        this.hfsFilePath = "";
    }

    @Override
    public String getResult() {
        return result;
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
    public boolean isStatus() {
        return status;
    }

    @Override
    public long getCollectTime() {
        return collectTime;
    }

    @Override
    public String getHfsFilePath() {
        return hfsFilePath;
    }
}
