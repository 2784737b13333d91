/*
 * Builds and holds one frame: addressing ids, command, reserved word, and a payload kept as bytes,
 * text or both in a chosen charset. It also holds the transaction, sequence and packet-type values
 * written into the wire header. The constructors and setData variants keep length equal to the
 * payload byte count plus 12. getByte serialises the frame as a 32-byte header from
 * assembleHeaderByte, two instance bytes, a four-byte sequence number and the payload. Text is
 * decoded from bytes lazily and cached. A static counter shared by every instance supplies the
 * two-byte Index field each time a header is assembled.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.common.util.StringUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.exception.CommException;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * EQXframe消息处理类，包括消息组包和解析.
 */
public class SBSEQXFrame implements IFrame {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SBSEQXFrame.class);

    /**
     * Added to length for the header's length value, e.g. a 5-byte payload gives length 17 and a
     * value of 27.
     */
    private static final int QX_HEAD_LENGTH = 10;

    /**
     * Frame size with an empty payload: 32 header bytes from assembleHeaderByte, 2 instance bytes
     * and 4 sequence bytes.
     */
    private static final int MIN_LEN = 38;

    /**
     * As an int this starts at -32768; it is shared by all frames and advanced by indexNumber.
     */
    private static int indexNum = 0xFFFF8000;

    /**
     * 目的id
     */
    private long dest;

    /**
     * 源id
     */
    private long src;

    /**
     * 消息长度
     */
    private int length;

    /**
     * 消息类型
     */
    private int cmd;

    /**
     * 保留字段
     */
    private long reserved;

    /**
     * 数据<Bytes>
     */
    private byte[] dataBytes;

    /**
     * 数据<String>
     */
    private String dataString;

    /**
     * 数据内容编码
     */
    private Charset msgCharset = Charset.forName("gbk");

    /**
     * 事件消息
     */
    private boolean eventFrameFlag;

    /**
     * 发送时间
     */
    private int sendTime;

    /**
     * Defaults to 1 until a constructor or setPacketType replaces it; written to the Packet byte
     * of the header.
     */
    private int packetType = 1;

    /**
     * When set, its first two bytes go into the header's last field; otherwise those buffer bytes
     * are left as they were.
     */
    private byte[] transactionNumber;

    private int transactionNumberInt;

    /**
     * Written as four bytes after the header by both getByte and assembleHeadByte.
     */
    private long sequenceNumber;

    private int paramNumber;

    private int protocolNumber;

    /**
     * Defaults to the creation time; the getter and setter copy the Date, so outside references
     * never share this instance.
     */
    private Date nextSendTime = Calendar.getInstance().getTime();

    /**
     * EQXframe构造函数
     *
     * @param dest            目的neid
     * @param src             源neid
     * @param cmd             消息类型
     * @param reserved        保留字段
     * @param dataStr         消息数据
     * @param charset         字符集
     * @param transactionNum  实例序号
     * @param sequenceNumber  序列号
     * @param connectionState 报文类型
     */
    public SBSEQXFrame(long dest, long src, int cmd, long reserved, String dataStr, Charset charset,
        byte[] transactionNum, long sequenceNumber, int connectionState) {
        super();
        // Replaces the gbk default before the text below is encoded.
        this.msgCharset = charset;
        this.setDest(dest);
        this.setSrc(src);
        this.setCmd(cmd);
        this.setReserved(reserved);
        // Only text ending in CRLF is kept. The substring up to the last '\n' drops only that
        // character, so "ABC\r\n" stores "ABC\r", 4 bytes, length 16. Anything else, including
        // null, becomes empty text with no bytes and length 12.
        if (null != dataStr && dataStr.length() > 0 && dataStr.endsWith("\r\n")) {
            int end = dataStr.lastIndexOf('\n');
            String dataSub = dataStr.substring(0, end);
            this.dataString = dataSub;
            this.dataBytes = dataSub.getBytes(this.msgCharset);
            this.setLen(dataBytes.length + 12);
        } else {
            this.dataString = "";
            this.dataBytes = null;
            this.setLen(12);
        }
        // Copied so later changes to the caller's array do not alter the frame; a null argument
        // leaves the field null.
        if (transactionNum != null) {
            this.transactionNumber = Arrays.copyOf(transactionNum, transactionNum.length);
        }
        this.setSequenceNumber(sequenceNumber);
        this.setPacketType(connectionState);
    }

    /**
     * 构造函数
     *
     * @param dest           目的neid
     * @param src            源neid
     * @param cmd            消息类型
     * @param reserved       保留字段
     * @param dataBytes      消息数据字节
     * @param protocolNumber 协议编号
     * @param paramNumber    参数编号
     * @param packageType    connect筛选类型
     * @param transactionNum 事务编号
     * @param index          报文序号
     * @param sequenceNumber 序列号
     */
    public SBSEQXFrame(long dest, long src, int cmd, long reserved, byte[] dataBytes, int protocolNumber,
        int packageType, int paramNumber, long transactionNum, int index, long sequenceNumber) {
        super();
        this.setDest(dest);
        this.setSrc(src);
        this.setCmd(cmd);
        this.setReserved(reserved);

        // The data is copied and dataString left null, so getDataString decodes it on demand.
        // msgCharset keeps its gbk default in this constructor.
        if (dataBytes != null && dataBytes.length > 0) {
            this.dataBytes = Arrays.copyOf(dataBytes, dataBytes.length);
            this.dataString = null;
            this.setLen(dataBytes.length + 12);
        } else {
            this.dataString = "";
            this.dataBytes = null;
            this.setLen(12);
        }
        this.setProtocolNumber(protocolNumber);
        this.setPacketType(packageType);
        this.setParamNumber(paramNumber);
        // transactionNum is encoded into two bytes by FrameCommon.num2bytes; index is kept
        // separately as transactionNumberInt.
        this.transactionNumber =
            Arrays.copyOf(FrameCommon.num2bytes(transactionNum, 2), FrameCommon.num2bytes(transactionNum, 2).length);
        this.setTransactionNumberInt(index);
        this.setSequenceNumber(sequenceNumber);
    }

    @Override
    public String getDataString() {
        // Decodes with msgCharset on the first call and caches the result; empty frames already
        // hold "", so no decoding happens.
        if (dataString == null && dataBytes != null) {
            this.dataString = new String(this.dataBytes, this.msgCharset);
        }
        return this.dataString;
    }

    @Override
    public StringBuilder getDataStringBuilder() {
        // Both StringBuilder accessors return null.
        return null;
    }

    @Override
    public int getLen() {
        return this.length;
    }

    /**
     * Private, so only the constructors and setData variants change length, always as payload
     * bytes plus 12.
     */
    private void setLen(int len) {
        this.length = len;
    }

    @Override
    public int getCmd() {
        return this.cmd;
    }

    @Override
    public void setCmd(int cmdType) {
        this.cmd = cmdType;
    }

    @Override
    public long getSrc() {
        return this.src;
    }

    @Override
    public void setSrc(long srcID) {
        this.src = srcID;
    }

    @Override
    public long getReserved() {
        return this.reserved;
    }

    private void setReserved(long reservedValue) {
        this.reserved = reservedValue;
    }

    @Override
    public long getDest() {
        return this.dest;
    }

    @Override
    public void setDest(long destID) {
        this.dest = destID;
    }

    @Override
    public String getDataStringWithCharset(Charset charset) {
        // Unlike getDataString, this re-decodes every time bytes exist and overwrites the cached
        // text with the result for the given charset.
        if (dataBytes != null) {
            this.dataString = new String(this.dataBytes, charset);
        }
        return this.dataString;
    }

    @Override
    public StringBuilder getDataStringBuilderWithCharset(Charset charset) {
        return null;
    }

    @Override
    public byte[] getDataBytes() {
        return Arrays.copyOf(dataBytes, dataBytes.length);
    }

    @Override
    public void setData(String data) {
        // Same CRLF rule as the text constructor, encoded with the current msgCharset.
        if (null != data && data.length() > 0 && data.endsWith("\r\n")) {
            int end = data.lastIndexOf('\n');
            String dataSub = data.substring(0, end);
            this.dataString = dataSub;
            this.dataBytes = dataSub.getBytes(this.msgCharset);
            this.setLen(dataBytes.length + 12);
        } else {
            this.dataString = "";
            this.dataBytes = null;
            this.setLen(12);
        }
    }

    @Override
    public void setData(String dataStr, String psKey) throws CommException {
        // dataString keeps the text as given. dataBytes receives the text run through
        // StringUtil.format with the key chars and then decodePlainTextNoPadding. The intermediate
        // chars are zeroed, and the decoded array is passed to StringUtil.clearByteArray after it
        // is copied.
        if (dataStr != null && dataStr.length() > 0) {
            this.dataString = dataStr;
            char[] decryptPwd = psKey.toCharArray();
            char[] decryptCmd = StringUtil.format(dataStr.toCharArray(), decryptPwd);
            byte[] decryptCmdByte = StringUtil.decodePlainTextNoPadding(decryptCmd);
            Arrays.fill(decryptCmd, (char)0);
            this.dataBytes = Arrays.copyOf(decryptCmdByte, decryptCmdByte.length);
            this.setLen(dataBytes.length + 12);
            StringUtil.clearByteArray(decryptCmdByte);
        } else {
            this.dataString = "";
            this.dataBytes = null;
            this.setLen(12);
        }
    }

    @Override
    public void setData(String dataStr, char[] psKey) {
        // Logs an error and leaves the frame's data untouched.
        LOGGER.error("According to the design, this method will not be called.");

    }

    @Override
    public void setData(byte[] data) {
        // The bytes are copied and the text reset to null, so the next getDataString decodes them.
        if (data != null && data.length > 0) {
            this.dataBytes = Arrays.copyOf(data, data.length);
            this.dataString = null;
            this.setLen(data.length + 12);
        } else {
            this.dataString = "";
            this.dataBytes = null;
            this.setLen(12);
        }
    }

    @Override
    public byte[] getByte() {
        // The size is 38 plus the payload, e.g. a 5-byte payload (length 17) gives 43 bytes, and
        // the header length value is 10 + 17 = 27.
        byte[] bytes = new byte[MIN_LEN + this.getLen() - 12];
        int indexLength = this.assembleHeaderByte(bytes, QX_HEAD_LENGTH + length);
        // Instance value 0; index then moves past the two-byte instance field.
        System.arraycopy(FrameCommon.num2bytes(0, 2), 0, bytes, indexLength, 1); // INSTANCE
        indexLength += 2;
        System.arraycopy(FrameCommon.num2bytes(this.sequenceNumber, 4), 0, bytes, indexLength, 4);
        indexLength += 4;
        // The payload is copied only when length exceeds 12, so an empty frame ends after the
        // sequence number at offset 38.
        if ((this.length - 12) > 0) {
            System.arraycopy(this.dataBytes, 0, bytes, indexLength, this.length - 12);
        }
        return bytes;
    }

    private long getQxDataLength() {
        return this.length;
    }

    @Override
    public void assembleHeadByte(byte[] bytes, int tempLen) {
        // Writes the same header into a caller-provided buffer with the given length value, then
        // instance value 1 at offset 32 and the sequence number at offset 34. No payload is
        // copied.
        int lengthindex = this.assembleHeaderByte(bytes, tempLen);
        System.arraycopy(FrameCommon.num2bytes(1, 2), 0, bytes, lengthindex, 2);
        lengthindex += 2;
        System.arraycopy(FrameCommon.num2bytes(this.sequenceNumber, 4), 0, bytes, lengthindex, 4);
    }

    private int assembleHeaderByte(byte[] bytes, int tempLen) {
        // Layout by offset: dest 0, src 4, cmd 8, length value 10, reserved 12, EQX flag 16,
        // Q_VRP_EQX 17, Index 18, reserved 20, ver 21, data length 22, zero 24, PRO 26, Param 27,
        // Packet 28, Reserv 29, transaction 30. The method returns 32.
        int index = 0;
        System.arraycopy(FrameCommon.num2bytes(dest, 4), 0, bytes, index, 4);
        index += 4;
        System.arraycopy(FrameCommon.num2bytes(src, 4), 0, bytes, index, 4);
        index += 4;
        System.arraycopy(FrameCommon.num2bytes(cmd, 2), 0, bytes, index, 2);
        index += 2;
        System.arraycopy(FrameCommon.num2bytes(tempLen, 2), 0, bytes, index, 2);
        index += 2;
        System.arraycopy(FrameCommon.num2bytes(reserved, 4), 0, bytes, index, 4);
        index += 4;
        System.arraycopy(FrameCommon.num2bytes(FrameCommon.EQXFLAG, 1), 0, bytes, index, 1);
        index += 1;
        System.arraycopy(FrameCommon.num2bytes(FrameCommon.Q_VRP_EQX, 1), 0, bytes, index, 1);
        index += 1;
        System.arraycopy(FrameCommon.num2bytes(indexNumber(), 2), 0, bytes, index, 2); // Index
        index += 2;
        System.arraycopy(FrameCommon.num2bytes(0, 1), 0, bytes, index, 1); // reserved
        index += 1;
        System.arraycopy(FrameCommon.num2bytes(1, 1), 0, bytes, index, 1); // ver
        index += 1;
        // The raw length, i.e. payload plus 12, unlike the tempLen value written at offset 10.
        System.arraycopy(FrameCommon.num2bytes(getQxDataLength(), 2), 0, bytes, index, 2);
        index += 2;
        System.arraycopy(FrameCommon.num2bytes(0, 2), 0, bytes, index, 2);
        index += 2;
        System.arraycopy(FrameCommon.num2bytes(1, 1), 0, bytes, index, 1); // PRO
        index += 1;
        System.arraycopy(FrameCommon.num2bytes(5, 1), 0, bytes, index, 1); // Param
        index += 1;
        System.arraycopy(FrameCommon.num2bytes(this.packetType, 1), 0, bytes, index, 1); // Packet
        index += 1;
        System.arraycopy(FrameCommon.num2bytes(0, 1), 0, bytes, index, 1); // Reserv
        index += 1;
        if (this.transactionNumber != null) {
            System.arraycopy(this.transactionNumber, 0, bytes, index, 2);
        }
        // Moves past the transaction slot even when none is set, so the header always ends at
        // offset 32.
        index += 2;
        return index;
    }

    @Override
    public String toString() {
        // Reports the payload length, i.e. length minus 12.
        return String.format("<Frame: src=0x%08x, dst=0x%08x, len=%d, cmd=0x%04x>", this.src, this.dest,
            this.length - 12, this.cmd);
    }

    private static long indexNumber() {
        // Hands out -32768 up to 32766 in turn; once the counter reaches 32767 it restarts at
        // -32768.
        if (indexNum >= 0x00007FFF) {
            indexNum = 0xFFFF8000;
        }
        return indexNum++;
    }

    @Override
    public Charset getCharset() {
        return msgCharset;
    }

    @Override
    public void setCharset(Charset charset) {
        this.msgCharset = charset;
    }

    @Override
    public void clearDataBytes() {
        // Zeroes the payload bytes in place; the cached dataString is left as it was.
        Arrays.fill(this.dataBytes, (byte)0);
    }

    @Override
    public int getMinLen() {
        return MIN_LEN;
    }

    public Date getNextSendTime() {
        if (nextSendTime != null) {
            return (Date)nextSendTime.clone();
        }
        return null;
    }

    public byte[] getTransactionNumber() {
        return Arrays.copyOf(transactionNumber, transactionNumber.length);
    }

    public void setTransactionNumber(byte[] transactionNumber) {
        this.transactionNumber = Arrays.copyOf(transactionNumber, transactionNumber.length);
    }

    public void setNextSendTime(Date nextSendTime) {
        // null clears the time; otherwise a clone is stored.
        this.nextSendTime = nextSendTime == null ? null : (Date)nextSendTime.clone();
    }

    @Override
    public boolean isEventFrameFlag() {
        return eventFrameFlag;
    }

    @Override
    public void setEventFrameFlag(boolean eventFrameFlag) {
        this.eventFrameFlag = eventFrameFlag;
    }

    public int getTransactionNumberInt() {
        return transactionNumberInt;
    }

    public void setTransactionNumberInt(int transactionNumberInt) {
        this.transactionNumberInt = transactionNumberInt;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getParamNumber() {
        return paramNumber;
    }

    public void setParamNumber(int paramNumber) {
        this.paramNumber = paramNumber;
    }

    public int getProtocolNumber() {
        return protocolNumber;
    }

    public void setProtocolNumber(int protocolNumber) {
        this.protocolNumber = protocolNumber;
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public int getSendTime() {
        return sendTime;
    }

    public void setSendTime(int sendTime) {
        this.sendTime = sendTime;
    }

}
