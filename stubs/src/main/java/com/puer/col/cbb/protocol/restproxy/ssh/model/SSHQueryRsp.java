/*
 * Stand-in for the collector building block's SSHQueryRsp (outside code): the command output, or the
 * error code and message.
 */
package com.puer.col.cbb.protocol.restproxy.ssh.model;

public class SSHQueryRsp {
    private String content;

    private int errCode;

    private String errMsg;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
