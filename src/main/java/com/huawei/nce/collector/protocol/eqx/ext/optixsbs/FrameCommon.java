/*
 * Encodes and decodes the binary SBS and SBS+EQX frame layouts. Big-endian integer helpers read
 * the header fields. getFrame and getEQXFrame first check that len covers the whole frame the
 * header describes; they return null when it does not. Otherwise their private create methods copy
 * the header fields and payload into a frame object and set its event-frame flag. The class also
 * supplies random bytes and an exponential retry time, holds only constants and has only static
 * methods.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import java.security.SecureRandom;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 帧的公共类。<br>
 * 所有与帧操作相关的公共方法都在此处。<br>
 */
public final class FrameCommon
{
    public static final int LANCMD_INFO = 0;
    
    public static final int LANCMD_NELOOP = 1;
    
    public static final int LANCMD_OSLOOP = 2;
    
    public static final int LANCMD_TERMINAL = 3;
    
    public static final int LANCMD_DOWNLOAD = 4;
    
    public static final int LANCMD_QX = 5;
    
    /**
     * Width of the 4-byte destination, source and reserved fields at offsets 0, 4 and 12. The
     * 2-byte command sits at offset 8 and the 2-byte data length at offset 10 (2 * 4 + 2).
     */
    public static final int THRANS_SIZE = 4;
    
    public static final int THRANS_SIZET = 2;
    
    public static final int EQXFLAG = 0x80;
    
    /** EQX帧 */
    public static final int Q_VRP_EQX = 0x30;
    
    /** sbs默认帧格式 */
    public static final int DEFAULT_PROTOCOL_TYPE = 5;
    
    /**
     * Values of the one-byte package type at frame offset 28; createEQXFrame treats 1 (SYN) as an
     * event frame.
     */
    public static final int PACKET_TYPE_EQX_DATA = 0;
    
    public static final int PACKET_TYPE_EQX_SYN = 1;
    
    public static final int PACKET_TYPE_EQX_FIN = 5;
    
    public static final int PACKET_TYPE_EQX_ACK = 6;
    
    public static final int DEFAULT_VERSION = 0x01;
    
    /** sbs+eqx帧总头长度 */
    public static final int HEAD_LEN_SBS_EQX = 12;
    
    private static final int MASK = 0xFF;
    
    private static final int TWO = 2;
    
    private static final int THREE = 3;
    
    private static final int MILLISECONDS = 1000;
    
    private static final int NINE = 9;
    
    /**
     * Length of the SBS header; the plain SBS payload starts at offset 16.
     */
    private static final int MIN_LEN_SBS = 16;
    
    /**
     * Combined length of the SBS and EQX headers; createEQXFrame copies the EQX payload from this
     * offset.
     */
    private static final int MIN_LEN_SBS_EQX = 38;
    
    // EQX数据长度字段的偏移
    private static final int EQX_DATE_LENGTH_INDEX = 22;
    
    /**
     * Offsets of the one-byte protocol, package and parameter types (27 to 29), the 2-byte
     * transaction number (30) and the 4-byte sequence number (34 to 37).
     */
    private static final int PROTOCOL_TYPE_INFEX = 27;
    
    private static final int PACKAGE_TYPE_INFEX = 28;
    
    private static final int PARAM_TYPE_INFEX = 29;
    
    private static final int SEQUENCE_NUMBER_INDEX = 34;
    
    private static final int TRANSACTION_NUMBER_INDEX = 30;
    
    private static final int MORE_CONTROL_CHAR = 0x1B5B;
    
    private FrameCommon()
    {
        
    }
    
    /**
     * 
     * @param num
     *            待转化为字节数组的数字
     * @param bytesNum
     *            转化后的字节数组长度
     * @return 字节数组
     */
    public static byte[] num2bytes(long num, int bytesNum)
    {
        long tempNum = num;
        byte[] bytes = new byte[bytesNum];
        // Fills from the last index backwards, so the result is big-endian: (0x1234, 3) gives
        // {0x00, 0x12, 0x34}. Bytes above bytesNum are dropped, e.g. (0x12345, 2) gives {0x23,
        // 0x45}. The signed shift makes a negative num fill with 0xFF.
        for (int i = 0; i < bytesNum; i++)
        {
            bytes[bytesNum - i - 1] = (byte)(tempNum & MASK);
            tempNum = tempNum >> 8;
        }
        return bytes;
    }
    
    /**
     * bytes 字节数组转数字
     * 
     * @param bytes
     *            字节数组
     * @param offset
     *            偏移量
     * @param len
     *            需要转化的长度
     * @return 数字
     */
    public static long bytes2num(byte[] bytes, int offset, int len)
    {
        long num = 0;
        // Shifts in one byte per step, big-endian. Each byte is masked to 0..255 so values above
        // 0x7F do not sign-extend: {0x01, 0xFF} gives 511. More than 8 bytes would push the first
        // ones out of the long.
        for (int i = offset; i < offset + len; i++)
        {
            num <<= 8;
            num = num | (bytes[i] & MASK);
        }
        return num;
    }
    
    /**
     * 构造一个帧对象。<br>
     * 
     * @param bytes
     *            字节数组
     * @param off
     *            偏移量
     * @param len
     *            长度
     * @return 帧对象
     */
    public static SBSFrame getFrame(byte[] bytes, int off, int len)
    {
        // The 16-byte header must be present before the length field at offsets 10 and 11 can be
        // read.
        if (len < MIN_LEN_SBS)
        {
            return null;
        }
        // 消息体长度
        int dataSize = (int)bytes2num(bytes, off + TWO * THRANS_SIZE + THRANS_SIZET, TWO);
        // The whole frame must be present: with dataSize 4, len 20 passes and len 19 returns null.
        // Bytes past the frame are ignored.
        if (len < MIN_LEN_SBS + dataSize)
        {
            return null;
        }
        return createFrame(bytes, off, dataSize);
    }
    
    /**
     * 创建一个SBS协议的帧对象
     * 
     * @param bytes
     *            字节数组
     * @param off
     *            偏移量
     * @param dataSize
     *            数据长度
     * @return 帧对象
     */
    private static SBSFrame createFrame(byte[] bytes, int off, int dataSize)
    {
        long dest = bytes2num(bytes, off, THRANS_SIZE);
        long src = bytes2num(bytes, off + THRANS_SIZE, THRANS_SIZE);
        long reserved = bytes2num(bytes, off + THREE * THRANS_SIZE, THRANS_SIZE);
        int cmd = (int)bytes2num(bytes, off + TWO * THRANS_SIZE, TWO);
        byte[] data = new byte[dataSize];
        System.arraycopy(bytes, off + MIN_LEN_SBS, data, 0, dataSize);
        SBSFrame frame = new SBSFrame(dest, src, cmd, reserved, data);
        boolean eventFrameFlag = false;
        // The event flag is bit 0x02 of the third-to-last payload byte, so a 10-byte payload tests
        // data[7]. Payloads of 3 bytes or fewer are never event frames.
        if (data.length > THREE)
        {
            byte msgFlag = data[data.length - THREE];
            // 检查帧事件比特位是否设置
            eventFrameFlag = (msgFlag & 0x02) != 0;
        }
        frame.setEventFrameFlag(eventFrameFlag);
        return frame;
    }
    
    /**
     * 构造一个SBS+EQX帧对象。<br>
     * 
     * @param bytes
     *            字节数组
     * @param off
     *            偏移量
     * @param len
     *            长度
     * @return SBS+EQX 帧对象
     */
    public static SBSEQXFrame getEQXFrame(byte[] bytes, int off, int len)
    {
        if (len < MIN_LEN_SBS_EQX)
        {
            return null;
        }
        
        // This length counts the 12-byte EQX head plus the payload.
        int dataSize = (int)bytes2num(bytes, off + EQX_DATE_LENGTH_INDEX, TWO);
        
        // A length below 12 would give a negative payload size. The frame ends at 38 + (dataSize -
        // 12) = 26 + dataSize, so with dataSize 20, len must be at least 46 and 8 payload bytes
        // are copied from offset 38.
        if (dataSize < HEAD_LEN_SBS_EQX || len < (MIN_LEN_SBS_EQX - HEAD_LEN_SBS_EQX + dataSize))
        {
            return null;
        }
        
        return createEQXFrame(bytes, off, dataSize);
    }
    
    /**
     * 创建一个SBS+EQX帧对象,长度是包长 减去 帧头长度
     * 
     * @param bytes
     *            字节数组
     * @param off
     *            偏移量
     * @param dataSize
     *            数据长度
     * @return SBS+EQX 帧对象
     */
    private static SBSEQXFrame createEQXFrame(byte[] bytes, int off, int dataSize)
    {
        long dest = bytes2num(bytes, off, THRANS_SIZE);
        long src = bytes2num(bytes, off + THRANS_SIZE, THRANS_SIZE);
        long reserved = bytes2num(bytes, off + THREE * THRANS_SIZE, THRANS_SIZE);
        int cmd = (int)bytes2num(bytes, off + TWO * THRANS_SIZE, TWO);
        // 剥离SBS 帧头 EQX帧头块 帧头
        byte[] data = new byte[dataSize - HEAD_LEN_SBS_EQX];
        
        int protocolType = (int)bytes2num(bytes, off + PROTOCOL_TYPE_INFEX, 1);
        int packageType = (int)bytes2num(bytes, off + PACKAGE_TYPE_INFEX, 1);
        int paramType = (int)bytes2num(bytes, off + PARAM_TYPE_INFEX, 1);
        long transactionNumber = bytes2num(bytes, off + TRANSACTION_NUMBER_INDEX, TWO);
        int transactionNumberInt = (int)bytes2num(bytes, off + TRANSACTION_NUMBER_INDEX, TWO);
        long sequenceNumber = bytes2num(bytes, off + SEQUENCE_NUMBER_INDEX, THRANS_SIZE);
        System.arraycopy(bytes, off + MIN_LEN_SBS_EQX, data, 0, dataSize - HEAD_LEN_SBS_EQX);
        
        // 将传过来的数组封装成对象
        SBSEQXFrame frame = new SBSEQXFrame(dest, src, cmd, reserved, data, protocolType, packageType, paramType,
            transactionNumber, transactionNumberInt, sequenceNumber);
        boolean eventFrameFlag = false;
        // PackageType（0:data、1:SYN、5:FIN、6:ACK）为SYN时视为事件帧
        if (1 == packageType)
        {
            eventFrameFlag = true;
        }
        // 数据以控制字开头时视为事件帧
        if ((data.length > 1) && (MORE_CONTROL_CHAR == bytes2num(data, 0, TWO)))
        {
            eventFrameFlag = true;
        }
        frame.setEventFrameFlag(eventFrameFlag);
        return frame;
    }
    
    /**
     * 生成随机的字节数组
     * 
     * @param len
     *            随机字节数组长度
     * @return 随机字节数组
     */
    public static byte[] genRandBytes(int len)
    {
        byte[] bytes = new byte[len];
        // A new SecureRandom is created on every call.
        SecureRandom random = new SecureRandom();
        random.nextBytes(bytes);
        return bytes;
    }
    
    /**
     * 指数递增 获取下一次读取的时间。<br>
     * 
     * @param seq
     *            请求序列
     * @return 时间对象
     */
    public static Date getNextTime(int seq)
    {
        long time = System.currentTimeMillis();
        // seq is capped at 9, so the delay is 2^seq seconds up to 512 s: seq 3 gives now + 8000 ms
        // and seq 12 gives now + 512000 ms. A negative seq yields a fraction that the long cast
        // turns into 0, meaning no delay.
        int temp = seq < NINE ? seq : NINE;
        return new Timestamp(time + (long)Math.pow(TWO, temp) * MILLISECONDS);
    }
}
