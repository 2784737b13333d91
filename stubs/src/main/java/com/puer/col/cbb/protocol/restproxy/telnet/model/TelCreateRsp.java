/*
 * Stand-in for the collector building block's TelCreateRsp (outside code): the JSON answer to a
 * Telnet session request: the session key, or the error code and message.
 */
package com.puer.col.cbb.protocol.restproxy.telnet.model;

public class TelCreateRsp {
    private String telnetKey;

    private int errCode;

    private String errMsg;

    public String getTelnetKey() {
        return telnetKey;
    }

    public void setTelnetKey(String telnetKey) {
        this.telnetKey = telnetKey;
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
