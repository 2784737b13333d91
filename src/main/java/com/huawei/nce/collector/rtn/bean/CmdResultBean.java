/*
 * Holds the outcome of one command send: where it is saved, the command text, the send state,
 * state info and error code, and a response. The response is either a pipeline CmdResponse or an
 * agent ICmdResponse, depending on the constructor used. There is no logic here; values set
 * through a constructor or setter are read back unchanged.
 */
package com.huawei.nce.collector.rtn.bean;

import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.rtn.enumeration.EnumCmdSendState;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;

/**
 * 指令执行结果
 */
public class CmdResultBean {
    private String savePath;

    private String command;

    private CmdResponse cmdResponse;

    private EnumCmdSendState sendState;

    private String stateInfo;

    private String errorCode;

    /**
     * The agent's response of a synchronous send (the fault plugin's path), kept beside the
     * pipeline's asynchronous response.
     */
    private ICmdResponse iCmdResponse;

    public CmdResultBean() {
        // Every field starts as null and is filled later through the setters.
        this(null, null, null);
    }

    public CmdResultBean(String savePath, String cmd, CmdResponse cmdResponse) {
        this.savePath = savePath;
        this.command = cmd;
        this.cmdResponse = cmdResponse;
    }

    /**
     * Pairs a synchronous command response with the path it is saved under.
     */
    public CmdResultBean(String savePath, ICmdResponse iCmdResponse) {
        // Only the save path and iCmdResponse are set; command, cmdResponse, sendState, stateInfo
        // and errorCode stay null. Readers must check which of the two responses is present.
        this.savePath = savePath;
        this.iCmdResponse = iCmdResponse;
    }

    public ICmdResponse getICmdResponse() {
        return iCmdResponse;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCmdResponse(CmdResponse cmdResponse) {
        this.cmdResponse = cmdResponse;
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

    public String getSavePath() {
        return savePath;
    }

    public String getCommand() {
        return command;
    }

    public CmdResponse getCmdResponse() {
        return cmdResponse;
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
}
