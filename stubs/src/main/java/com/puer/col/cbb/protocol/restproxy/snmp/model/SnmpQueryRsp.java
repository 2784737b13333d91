/*
 * Stand-in for the collector building block's SnmpQueryRsp (outside code): the JSON answer to an
 * SNMP query: the content (JSON text), the id of stored big data, or the error code and message.
 */
package com.puer.col.cbb.protocol.restproxy.snmp.model;

public class SnmpQueryRsp {
    private String content;

    private String bigDataId;

    private int errCode;

    private String errMsg;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBigDataId() {
        return bigDataId;
    }

    public void setBigDataId(String bigDataId) {
        this.bigDataId = bigDataId;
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
