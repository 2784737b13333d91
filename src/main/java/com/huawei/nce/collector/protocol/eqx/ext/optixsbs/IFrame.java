package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.exception.CommException;

import java.nio.charset.Charset;

/**
 * 帧结构。<br>
 */
public interface IFrame
{
    /**
     * 返回帧的最小长度
     * 
     * @return 长度
     */
    int getMinLen();
    
    /**
     * 返回源ID。<br>
     * 
     * @return 源ID
     */
    long getSrc();
    
    /**
     * 设置源ID。<br>
     * 
     * @param src
     *            源ID
     */
    void setSrc(long src);
    
    /**
     * 返回目的ID。<br>
     * 
     * @return 目的ID
     */
    long getDest();
    
    /**
     * 设置目的ID。<br>
     * 
     * @param dest
     *            目的ID
     */
    void setDest(long dest);
    
    /**
     * 返回帧长度
     * 
     * @return 长度
     */
    int getLen();
    
    /**
     * 返回命令码以区分帧的类型。<br>
     * 
     * @return 命令码
     */
    int getCmd();
    
    void setCmd(int cmd);
    
    /**
     * For frames built by FrameCommon, this is the 4-byte field at offset 12 of the SBS header.
     */
    long getReserved();
    
    /**
     * 返回帧数据。<br>
     * 
     * @return 数据
     */
    String getDataString();
    
    /**
     * 返回帧数据。<br>
     * 
     * @return 数据
     */
    StringBuilder getDataStringBuilder();
    
    /**
     * 根据传入的字符集参数返回字符串数据。<br>
     * 
     * @param charset
     *            字符集
     * @return 字符串
     */
    String getDataStringWithCharset(Charset charset);
    
    /**
     * 根据传入的字符集参数返回帧数据。<br>
     * 
     * @param charset
     *            is charset
     * @return StringBuilder
     */
    StringBuilder getDataStringBuilderWithCharset(Charset charset);
    
    /**
     * 返回帧数据的字节数组。<br>
     * 
     * @return 字节数组
     */
    byte[] getDataBytes();
    
    void setData(String data);
    
    /**
     * This is the only setData overload that declares CommException, so callers must handle it.
     */
    void setData(String data, String coding) throws CommException;
    
    void setData(String data, char[] params);
    
    void setData(byte[] bytes);
    
    /**
     * 返回整个帧的字节数组。<br>
     * 
     * @return 返回整个帧的字节数组
     */
    byte[] getByte();
    
    void assembleHeadByte(byte[] buf, int offset);
    
    @Override
    String toString();
    
    /**
     * 返回字符集。<br>
     * 
     * @return Charset
     */
    Charset getCharset();
    
    /**
     * 设置字符集。<br>
     * 
     * @param charset
     *            is charset
     */
    void setCharset(Charset charset);
    
    /**
     * 是否为事件帧。<br>
     * 
     * @return is flag
     */
    boolean isEventFrameFlag();
    
    /**
     * FrameCommon sets this while parsing. For SBS frames it comes from bit 0x02 of the
     * third-from-last data byte. For SBS+EQX frames it is set when the package type is SYN or the
     * payload starts with the 0x1B5B control word.
     */
    void setEventFrameFlag(boolean eventFrameFlag);
    
    void clearDataBytes();
    
}
