package com.huawei.nce.anscript.protocol.config;

/**
 * 下载配置参数
 *
 */
public final class SendMode
{
    /**
     * 下载并保存
     */
    public static final int SEND_AND_SAVE = 2;
    
    /**
     * 下载不保存
     */
    public static final int SEND_NOT_SAVE = 3;
    
    /**
     * 不重复下载并保存
     */
    public static final int NOT_REPEAT_SEND_AND_SAVE = 1;
    
    /**
     * 
     * @constructor 工具类
     */
    private SendMode()
    {
        
    }
}
