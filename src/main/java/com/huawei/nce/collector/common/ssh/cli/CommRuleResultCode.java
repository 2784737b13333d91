/*
 * Holds two constant codes, 100 and -100, that flag whether Enter must be sent at once.
 */
package com.huawei.nce.collector.common.ssh.cli;

/**
 * 
 * 内部使用的常量定义
 * 
 */
public final class CommRuleResultCode
{
    /**
     * 表示需要立即发送回车
     */
    public static final int NEED_SEND_N = 100;

    /**
     * 表示无需立即发送回车
     */
    public static final int NEED_SEND_NO = -100;

    private CommRuleResultCode()
    {

    }
}
