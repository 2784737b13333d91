/*
 * Shared settings for running commands: the pool size, the wait limit in minutes, and the message
 * and code strings written into command results.
 */
package com.huawei.nce.collector.common.cmd;

public final class CmdConstants
{

    /**
     * 默认线程池大小
     */
    public static final int DEFAULT_EXECUTOR_POOL_SIZE = 10;

    /**
     * 默认最长等待新进程的时间，单位:分钟
     */
    public static final int DEFAULT_PROCESS_WAIT_MIN = 3;

    /**
     * 命令执行成功信息
     */
    public static final String CMD_EXE_SUCCEED = "Succeed";

    /**
     * 命令执行失败信息
     */
    public static final String CMD_EXE_FAILED = "failed";

    /**
     * 命令执行成功返回码
     */
    public static final String CMD_EXE_SUCCESS_CODE = "0";

    /**
     * 命令执行失败返回码
     */
    public static final String CMD_EXE_FAILED_CODE = "-1";

    /**
     * A private constructor stops code outside the class from creating instances.
     */
    private CmdConstants()
    {
    }
}
