/*
 * Declares one trap-frame check command code, 0xa00a80.
 */
package com.huawei.network.consts.cmdcode.access;

/** 
 * Trap帧定义
 * 
 * 此组命令字定义Trap消息格式,在文件 PRE_trap.h中定义
 *
 */
public interface trapframe
{
    public static final int ACCESS_CMD_TRAPFRAME_TRAP_CHCEK =  0xa00a80;   
}
