/*
 * Stand-in for the collector building block's SSHCreateRsp (outside code): the JSON answer to an SSH
 * session request: the session key, or the error code and message.
 */
package com.puer.col.cbb.protocol.restproxy.ssh.model;

public class SSHCreateRsp {
    private String sshKey;

    private int errCode;

    private String errMsg;

    public String getSshKey() {
        return sshKey;
    }

    public void setSshKey(String sshKey) {
        this.sshKey = sshKey;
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
