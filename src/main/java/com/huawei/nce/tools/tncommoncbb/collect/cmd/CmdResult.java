/*
 * Holds one command's outcome: the command text, its result text, where the result is stored in
 * HFS, and the send state with error details. It is a plain mutable bean that CmdResultProvider
 * builds in this document.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCmdSendState;

/**
 * 定义命令发送之后收到命令结果的模型
 */
public class CmdResult {
    /**
     * The command string as it was sent; formatCmdResultToMap uses it as the map key.
     */
    private String command;
    /**
     * The raw output returned for the command; the provider's factory methods set an empty string
     * here instead of null.
     */
    private String result;
    /**
     * 结果的HFS地址
     */
    private String resultHfsPath;
    /**
     * 命令在NCE下发给网元时，返回的发送状态
     */
    private EnumCmdSendState sendState;
    /**
     * 命令在NCE下发给网元时，返回的错误信息
     */
    private String stateInfo;
    /**
     * 命令在NCE下发给网元时，返回的错误码
     */
    private String errorCode;

    public String getCommand() {
        return command;
    }

    public String getResult() {
        return result;
    }

    public String getResultHfsPath() {
        return resultHfsPath;
    }

    public EnumCmdSendState getSendState() {
        return sendState;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultHfsPath(String resultHfsPath) {
        this.resultHfsPath = resultHfsPath;
    }

    public void setSendState(EnumCmdSendState sendState) {
        this.sendState = sendState;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
