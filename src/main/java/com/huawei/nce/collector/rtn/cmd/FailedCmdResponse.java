/*
 * Stores a command response's result, error code, message, status, collect time and file path, and
 * returns them through the ICmdResponse getters. The shorter constructors chain into the
 * six-argument one and fill in defaults. The two-argument form sets an empty result and a false
 * status. The four-argument form sets collect time 0 and an empty file path. There are no setters,
 * so values stay as constructed.
 */
package com.huawei.nce.collector.rtn.cmd;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;

/**
 * 说明：cmd执行失败返回对象
 */
public class FailedCmdResponse implements ICmdResponse {
    // 结果
    private String result;

    // 错误码
    private String errorCode;

    // 错误信息
    private String errorMsg;

    // 状态
    private boolean status;

    private long collectTime;

    private String hfsFilePath;

    public FailedCmdResponse(String errorCode, String errorMsg) {
        this("", errorCode, errorMsg, false);
    }

    public FailedCmdResponse(String result, String errorCode, String errorMsg, boolean status) {
        this(result, errorCode, errorMsg, status, 0, "");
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

    /**
     * Every constructor ends here, and arguments are stored as given with no null checks.
     */
    public FailedCmdResponse(
            String result,
            String errorCode,
            String errorMsg,
            boolean status,
            long collectTime,
            String hfsFilePath) {
        this.result = result;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.status = status;
        this.collectTime = collectTime;
        this.hfsFilePath = hfsFilePath;
    }
}
