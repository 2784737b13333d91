package com.huawei.network.consts.cmdcode.access;

/**
 * SCH命令字接口
 */
public interface sch
{
    /* 本命令字只用于通知非主控板Index变化 */
    public static final int ACCESS_CMD_18913 =  0x49e1;   // Fun(L2BltL2SchEdge.c)
}
