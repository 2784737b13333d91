/*
 * Stand-in for the collector query adapter's ErrCodeBo (outside code): the error code of a device query answer
 * and the code of the connection to the device (0: no error).
 */
package com.puer.col.cbb.collector.queryadapter.model;

public class ErrCodeBo {
    private int errCode;

    private int connectErrCode;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getConnectErrCode() {
        return connectErrCode;
    }

    public void setConnectErrCode(int connectErrCode) {
        this.connectErrCode = connectErrCode;
    }
}
