/*
 * Carries a log byte array together with its size and a current read offset, which callers move
 * through the setters.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import java.nio.ByteBuffer;

public class LogBuff {
    /**
     * Log buffer
     */
    private ByteBuffer pLogData;
    /**
     * Buffer的字节数
     */
    private int usSize;
    /**
     * 当前读取的字节位置
     */
    private int usCur;

    /**
     * Size and cursor are stored as given, with no check against the array length.
     */
    public LogBuff(int usSize, int usCur, byte[] pLogData) {
        this.usSize = usSize;
        this.usCur = usCur;
        this.pLogData = ByteBuffer.wrap(pLogData);
    }

    public void setPLogData(byte[] pLogData) {
        this.pLogData = ByteBuffer.wrap(pLogData);
    }

    /**
     * array() returns the wrapped array itself, so writes to it show up in this buffer.
     */
    public byte[] getPLogData() {
        return this.pLogData.array();
    }

    public int getUsSize() {
        return usSize;
    }

    public void setUsSize(int usSize) {
        this.usSize = usSize;
    }

    public int getUsCur() {
        return usCur;
    }

    public void setUsCur(int usCur) {
        this.usCur = usCur;
    }
}
