/*
 * Builds the byte image of an outgoing frame: a fixed-size QXFrameHead, then twelve bytes of
 * header fields held here, then an optional payload. Either setData overload stores its own copy
 * of the payload and sets the head's datalength to payload length plus 12 in the same step.
 * getBytes later sizes the buffer and the payload copy from that datalength alone. setData writes
 * into whichever head is current, so a head passed to setFrameHead should come before setData or
 * already carry the matching datalength.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs.frame;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.protocol.eqx.ext.optixsbs.FrameCommon;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * the EQX frame
 */
public class EQXFrame {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EQXFrame.class);

    /**
     * the length of the EQX head
     */
    private static final int EQX_HEAD_LENGTH = 12;

    /**
     * the version number
     */
    private int eqxVersionNum;

    /**
     * the protocol type
     */
    private int eqxProtocolType;

    /**
     * the message type
     */
    private int eqxMessageType = 1;

    /**
     * the parameters, 0 by default
     */
    private int eqxParameter;

    /**
     * the transaction num
     */
    private int eqxTransactionNum;

    /**
     * the reserved int
     */
    private int eqxReserved;

    /**
     * the syn num
     */
    private long eqxSynNum;

    /**
     * the data bytes
     */
    private byte[] dataBytes;




    /**
     * frameHead
     */
    private QXFrameHead frameHead = new QXFrameHead();


    /**
     * Initialize the attributes
     */
    public EQXFrame() {
        // These assignments replace the field initializer of eqxMessageType with 0 and start the
        // sync number at 1. setData("") then clears the payload and sets the head's datalength to
        // 12.
        eqxVersionNum = 1;
        eqxProtocolType = 5;
        eqxMessageType = 0;
        eqxParameter = 0;
        eqxTransactionNum = 0;
        eqxReserved = 0;
        eqxSynNum = 1;

        setData("");
    }

    /**
     * @return bytes
     */
    public byte[] getDataBytes() {
        // Returns a copy so callers cannot change the stored payload. With no payload it returns
        // an empty array rather than null, so getBytes never has a null source.
        if (dataBytes != null) {
            return Arrays.copyOf(dataBytes, dataBytes.length);
        } else {
            return new byte[0];
        }
    }

    /**
     * set Data String
     *
     * @param data the data string
     */
    public void setData(String data) {
        // A null string and an empty string both mean no payload. Otherwise the UTF-8 byte count
        // sets the length, not the character count: "é" is one char but two bytes, giving a
        // datalength of 14.
        if (null != data && data.length() > 0) {
            try {
                dataBytes = data.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                LOGGER.error("occurs unsupported encoding exception.");
            }
            frameHead.datalength(dataBytes.length + EQX_HEAD_LENGTH);
        } else {
            dataBytes = null;
            frameHead.datalength(EQX_HEAD_LENGTH);
        }
    }

    /**
     * @param data byte data
     */
    public void setData(byte[] data) {
        // The array is copied, so later changes by the caller do not reach the frame. A 5-byte
        // payload gives a datalength of 17.
        if ((data != null) && (data.length > 0)) {
            dataBytes = Arrays.copyOf(data, data.length);
            frameHead.datalength(data.length + EQX_HEAD_LENGTH);
        } else {
            dataBytes = null;
            frameHead.datalength(EQX_HEAD_LENGTH);
        }
    }

    /**
     * @return byte
     */
    public byte[] getBytes() {
        // Output length is the 10-byte head plus datalength, which already includes the 12 EQX
        // header bytes. A 3-byte payload gives a datalength of 15 and a 25-byte buffer. Fields
        // follow in a fixed order: version, protocol type, message type and parameter take one
        // byte each, transaction number and reserved two, and sync number four.
        byte[] bytes = new byte[frameHead.getTypeSize() + frameHead.datalength()];

        int indexLength = 0;
        System.arraycopy(frameHead.getHeadByte(), 0, bytes, indexLength, frameHead.getTypeSize());
        indexLength += frameHead.getTypeSize();

        System.arraycopy(FrameCommon.num2bytes(getEqxVersionNum(), 1), 0, bytes, indexLength, 1);
        indexLength += 1;
        System.arraycopy(FrameCommon.num2bytes(getEqxProtocolType(), 1), 0, bytes, indexLength, 1);
        indexLength += 1;
        System.arraycopy(FrameCommon.num2bytes(getEqxMessageType(), 1), 0, bytes, indexLength, 1);
        indexLength += 1;
        System.arraycopy(FrameCommon.num2bytes(getEqxParameter(), 1), 0, bytes, indexLength, 1);
        indexLength += 1;
        System.arraycopy(FrameCommon.num2bytes(getEqxTransactionNum(), 2), 0, bytes, indexLength, 2);
        indexLength += 2;
        System.arraycopy(FrameCommon.num2bytes(getEqxReserved(), 2), 0, bytes, indexLength, 1);
        indexLength += 2;
        System.arraycopy(FrameCommon.num2bytes(getEqxSynNum(), 4), 0, bytes, indexLength, 4);
        indexLength += 4;

        // The payload length is recovered as datalength minus 12. It matches the stored array only
        // while the head's datalength was last set by setData.
        byte[] datas = getDataBytes();
        if (frameHead.datalength() - EQX_HEAD_LENGTH > 0) {
            System.arraycopy(datas, 0, bytes, indexLength, frameHead.datalength() - EQX_HEAD_LENGTH);
        }

        return bytes;
    }

    /**
     * @param frameHead the Head frame
     */
    public void setFrameHead(QXFrameHead frameHead) {
        // getBytes takes its size from the head given here, and later setData calls update this
        // head, not the earlier one.
        this.frameHead = frameHead;
    }

    public int getEqxVersionNum() {
        return eqxVersionNum;
    }

    public void setEqxVersionNum(int eqxVersionNum) {
        this.eqxVersionNum = eqxVersionNum;
    }

    public int getEqxProtocolType() {
        return eqxProtocolType;
    }

    public void setEqxProtocolType(int eqxProtocolType) {
        this.eqxProtocolType = eqxProtocolType;
    }

    public int getEqxMessageType() {
        return eqxMessageType;
    }

    public void setEqxMessageType(int eqxMessageType) {
        this.eqxMessageType = eqxMessageType;
    }

    public int getEqxParameter() {
        return eqxParameter;
    }

    public void setEqxParameter(int eqxParameter) {
        this.eqxParameter = eqxParameter;
    }

    public int getEqxTransactionNum() {
        return eqxTransactionNum;
    }

    public void setEqxTransactionNum(int eqxTransactionNum) {
        this.eqxTransactionNum = eqxTransactionNum;
    }

    public int getEqxReserved() {
        return eqxReserved;
    }

    public void setEqxReserved(int eqxReserved) {
        this.eqxReserved = eqxReserved;
    }

    public long getEqxSynNum() {
        return eqxSynNum;
    }

    public void setEqxSynNum(long eqxSynNum) {
        this.eqxSynNum = eqxSynNum;
    }
}
