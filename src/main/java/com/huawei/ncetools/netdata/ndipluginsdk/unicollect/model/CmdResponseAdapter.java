/*
 * Adapts a CmdResponse to ICmdResponse. The constructor reads the CLI result, the HFS file path
 * and the collect time once. status starts true, and the error code and message stay null until
 * set. Later changes to the source CmdResponse are not reflected here, because the values are read
 * only at construction.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;

/**
 * CmdResponse 适配对象
 *
 */
public class CmdResponseAdapter implements ICmdResponse{
    /**
     * Defaults to true. The constructor does not change it, so failure has to be set explicitly.
     */
    private boolean status = true;
    private String result;
    private String hfsFilePath;
    private String errorCode;
    private String errorMsg;
    private long collectTime;

    /**
     * A null cmdResponse throws NullPointerException on the first getter call.
     */
    public CmdResponseAdapter(CmdResponse cmdResponse){
        this.result = cmdResponse.getCliResult();
        this.hfsFilePath = cmdResponse.getHfsFilePath();
        this.collectTime = cmdResponse.getCollectTime();
    }

    public boolean isStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getHfsFilePath() {
        return hfsFilePath;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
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
