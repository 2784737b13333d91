/*
 * Holds one SBS frame: a 16-byte header (destination, source, command, body length, reserved) plus
 * a body kept as bytes, as text, or both. Each data setter keeps the length field equal to the
 * body's byte count. Text is converted to and from bytes with the frame's charset, GBK by default,
 * and the text form is decoded from the bytes only when first asked for. getByte and
 * assembleHeadByte write the header through assembleMsg, using FrameCommon.num2bytes for each
 * fixed-width field, and getByte then appends the body after the 16-byte header.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.common.util.StringUtil;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * SBS报文
 */
public class SBSFrame implements IFrame {
    /**
     * Header size in bytes. It matches assembleMsg, whose last field (reserved, 4 bytes at offset
     * 12) ends at byte 16.
     */
    private static final int MIN_LEN = 16;
    private long dest; // 目标网元
    private long src; // 源网元
    private int cmd; // 命令字
    /**
     * Body length in bytes. It is set only through setLen, and getByte copies this many bytes out
     * of dataBytes, so it must not exceed dataBytes.length.
     */
    private int length; // 消息体长度
    private long reserved; // 保留字段
    /**
     * Either form may be null. When only the bytes are set, this string is filled in lazily by
     * getDataString.
     */
    private String dataString; // 消息体数据 string形式
    private byte[] dataBytes; // 消息体数据 byte形式
    /**
     * Used for every string/byte conversion. Changing it affects only later conversions, not bytes
     * already stored or a string already cached.
     */
    private Charset msgCharset = Charset.forName("gbk");
    private boolean eventFrameFlag;

    /**
     * 构造函数
     */
    public SBSFrame() {
        // Default frame: command 2, empty body (length 0, no bytes), with destination, source and
        // reserved all 0.
        setDest(0);
        setSrc(0);
        setCmd(2);
        setData("");
    }

    /**
     * 构造函数
     *
     * @param framedest    目的网管号
     * @param framesrc     本网管号
     * @param framecmd     命令字
     * @param framereserved 保留字段
     * @param data         消息体
     *
     */
    public SBSFrame(long framedest, long framesrc, int framecmd, long framereserved, byte[] data) {
        setDest(framedest);
        setSrc(framesrc);
        setCmd(framecmd);
        setReserved(framereserved);
        // A null or empty body leaves no bytes and length 0, so getByte writes only the header.
        if (null == data || data.length <= 0) {
            this.dataString = "";
            this.dataBytes = null;
            this.setLen(0);
        } else {
            // The body is copied, so later changes to the caller's array do not alter this frame.
            this.dataBytes = Arrays.copyOf(data, data.length);
            // Cleared so that getDataString decodes the new bytes instead of returning stale text.
            this.dataString = null;
            this.setLen(data.length);
        }
    }

    /**
     * 获取源网管编号
     *
     * @return 源网管编号
     */
    @Override
    public long getSrc() {
        return src;
    }

    /**
     * 设置消息源客户端ID
     *
     * @param framesrc 源客户端ID
     */
    @Override
    public void setSrc(long framesrc) {
        src = framesrc;
    }

    /**
     * 获取消息目的客户端ID
     *
     * @return 目的客户端ID
     */
    @Override
    public long getDest() {
        return dest;
    }

    /**
     * 设置消息目的客户端ID
     *
     * @param framedest 目的客户端ID
     */
    @Override
    public void setDest(long framedest) {
        dest = framedest;
    }

    /**
     * 获取消息体长度
     *
     * @return 消息体长度
     */
    @Override
    public int getLen() {
        return length;
    }

    /**
     * 设置消息长度
     *
     * @param data 消息体长度
     */
    private void setLen(int data) {
        length = data;
    }

    /**
     * 获取帧数据命令
     *
     * @return 命令
     */
    @Override
    public int getCmd() {
        return cmd;
    }

    /**
     * 设置帧命令
     *
     * @param framecmd 命令
     */
    @Override
    public void setCmd(int framecmd) {
        cmd = framecmd;
    }

    /**
     * 获取帧数据预留字段
     *
     * @return 预留字段
     */
    @Override
    public long getReserved() {
        return reserved;
    }

    /**
     * 设置预留字段
     *
     * @param framereserved 预留字段
     */
    private void setReserved(long framereserved) {
        this.reserved = framereserved;
    }

    /**
     * 获取数据，以String形式返回
     *
     * @return 数据内容
     */
    @Override
    public String getDataString() {
        // The text is decoded once and cached. A later setCharset does not re-decode it.
        if ((this.dataString == null) && (this.dataBytes != null)) {
            this.dataString = new String(this.dataBytes, msgCharset);
        }

        return this.dataString;
    }

    @Override
    public StringBuilder getDataStringBuilder() {
        return null;
    }

    @Override
    public String getDataStringWithCharset(Charset viewCharset) {
        // Unlike getDataString, this decodes on every call and overwrites the cached string, so a
        // following getDataString returns the text decoded with viewCharset.
        if (this.dataBytes != null) {
            this.dataString = new String(this.dataBytes, viewCharset);
        }

        return this.dataString;
    }

    @Override
    public StringBuilder getDataStringBuilderWithCharset(Charset viewCharset) {
        return null;
    }

    /**
     * 获取数据，方式二：以byte数组形式返回
     *
     * @return 数据内容
     */
    @Override
    public byte[] getDataBytes() {
        // Returns a copy, so callers cannot change the stored body.
        return (dataBytes == null) ? null : Arrays.copyOf(dataBytes, dataBytes.length);
    }

    /**
     * 设置数据String方式
     *
     * @param data 待设置内容
     */
    @Override
    public void setData(String data) {
        // Null or "" gives an empty string, no bytes and length 0.
        if (data == null || data.length() <= 0) { // 安全数据清除
            this.dataString = "";
            this.dataBytes = null;
            this.setLen(0);
        } else {
            this.dataString = data;
            this.dataBytes = data.getBytes(msgCharset);
            // The length is the encoded byte count, not the character count; two Chinese
            // characters in GBK give 4 bytes, so length 4.
            this.setLen(this.dataBytes.length);
        }
    }

    @Override
    public void setData(String data, String psKey) {
        if (data == null || data.length() <= 0) { //安全数据清除
            this.dataString = "";
            this.dataBytes = null;
            this.setLen(0);
        } else {
            // In this overload the stored string keeps the given text, while the bytes come from
            // the StringUtil conversions below, so the two forms need not match.
            this.dataString = data;
            char[] decryptPwd = psKey.toCharArray();
            char[] decryptCmdChar = StringUtil.format(data.toCharArray(), decryptPwd);
            byte[] decryptCmdByte = StringUtil.decodePlainTextNoPadding(decryptCmdChar);
            // The temporary character buffer and the key characters are zeroed as soon as they are
            // no longer needed.
            Arrays.fill(decryptCmdChar, '\0');
            StringUtil.clearCharArray(decryptPwd);
            // The result is copied before decryptCmdByte is cleared below, so the stored body
            // survives the clearing.
            dataBytes = Arrays.copyOf(decryptCmdByte, decryptCmdByte.length);
            setLen(dataBytes.length);
            StringUtil.clearByteArray(decryptCmdByte);
        }

    }

    @Override
    public void setData(String data, char[] psKey) {


    }

    /**
     * 设置数据byte方式
     *
     * @param data 待设置内容
     */
    @Override
    public void setData(byte[] data) {
        if (null == data || data.length <= 0) {
            this.dataString = "";
            this.dataBytes = null;
            this.setLen(0);
        } else {
            // Copied, and the cached text is dropped so it is decoded again from these bytes.
            this.dataBytes = Arrays.copyOf(data, data.length);
            this.dataString = null;
            this.setLen(data.length);
        }
    }

    /**
     * 转换成字节组合形式
     *
     * @return 字节数组
     */
    @Override
    public byte[] getByte() {
        // For a 5-byte body this allocates 21 bytes: the header at 0 to 15 and the body at 16 to
        // 20. An empty body gives exactly 16 bytes.
        byte[] data = new byte[MIN_LEN + getLen()];
        assembleMsg(data, length);
        if (length > 0) {
            // Skipped when length is 0, which is exactly the case where dataBytes is null.
            System.arraycopy(dataBytes, 0, data, MIN_LEN, length);
        }

        return data;
    }

    @Override
    public void assembleHeadByte(byte[] data, int dataLen) {
        // Writes only the header into a caller-supplied array, with a caller-chosen length value.
        // The array must hold at least 16 bytes.
        assembleMsg(data, dataLen);
    }

    private void assembleMsg(byte[] data, int dataLen) {
        // Field order and widths: dest 4 bytes at 0, src 4 at 4, cmd 2 at 8, length 2 at 10,
        // reserved 4 at 12.
        System.arraycopy(FrameCommon.num2bytes(dest, 4), 0, data, 0, 4);
        System.arraycopy(FrameCommon.num2bytes(src, 4), 0, data, 4, 4);
        System.arraycopy(FrameCommon.num2bytes(cmd, 2), 0, data, 8, 2);
        System.arraycopy(FrameCommon.num2bytes(dataLen, 2), 0, data, 10, 2);
        System.arraycopy(FrameCommon.num2bytes(reserved, 4), 0, data, 12, 4);
    }

    /**
     * 打印当前消息头
     *
     * @return 头信息
     */
    @Override
    public String toString() {
        // Shows only header fields in hex, never the body.
        return String.format("<Frame: src=0x%08x, dst=0x%08x, len=%d, cmd=0x%04x>", src, dest, length, cmd);
    }


    @Override
    public Charset getCharset() {
        return msgCharset;
    }


    @Override
    public void setCharset(Charset charset) {
        // Affects later setData(String) and lazy decoding only.
        msgCharset = charset;
    }

    @Override
    public boolean isEventFrameFlag() {
        return eventFrameFlag;
    }

    @Override
    public void setEventFrameFlag(boolean eventFrameFlag) {
        this.eventFrameFlag = eventFrameFlag;
    }

    @Override
    public void clearDataBytes() {
        // Zeroes the stored body in place but leaves length and any cached string unchanged.
        Arrays.fill(this.dataBytes, (byte) 0);
    }

    @Override
    public int getMinLen() {
        return MIN_LEN;
    }
}
