/*
 * Stand-in for the collector building block's SnmpCreateRsp (outside code): the JSON answer to an
 * SNMP session request: the session key, or the error code and message.
 */
package com.puer.col.cbb.protocol.restproxy.snmp.model;

public class SnmpCreateRsp {
    private String snmpKey;

    private int errCode;

    private String errMsg;

    public String getSnmpKey() {
        return snmpKey;
    }

    public void setSnmpKey(String snmpKey) {
        this.snmpKey = snmpKey;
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
