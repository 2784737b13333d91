/*
 * Holds the outcome of one command: the path its output was saved to and the SDK response object.
 * Both may be null and can be replaced through the setters.
 */
package com.huawei.nce.collector.rtn.bean;

import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;

/**
 * 存储命令结果返回结果
 *
 */
public class CmdResultBean {

    private String savePath;

    private ICmdResponse cmdResponse;

    /**
     * Delegates with both fields null, so readers get null until the setters are called.
     */
    public CmdResultBean() {
        this(null, null);
    }

    public CmdResultBean(String savePath, ICmdResponse cmdResponse) {
        this.savePath = savePath;
        this.cmdResponse = cmdResponse;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setCmdResponse(ICmdResponse cmdResponse) {
        this.cmdResponse = cmdResponse;
    }

    public String getSavePath() {
        return savePath;
    }

    public ICmdResponse getCmdResponse() {
        return cmdResponse;
    }
}
