/*
 * Command strings, a directory path and markers found in command output. BOARD_CMD and HSC_CMD
 * must equal the cmd passed to CmdResultParser.parseResult exactly. DIR_FLAG and FAILED_CMD are
 * matched as substrings of the output.
 */
package com.huawei.nce.collector.rtn.constant;

/**
 * 说明：命令常量
 */
public final class CommandConst {
    // 查询板卡指令
    public static final String BOARD_CMD = ":cfg-get-board";

    // 查询主控板指令
    public static final String HSC_CMD = ":hsc-get-work";

    // 获取文件路径目录值
    public static final String DIR_CMD = ":sftm-show-dir:";

    // 复制文件命令
    public static final String COPY_FILE_CMD = ":sftm-copy-file:";

    // 删除文件命令
    public static final String DELETE_FILE_CMD = ":sftm-delete-file:";

    // 目标文件夹路径
    public static final String TARGET_DIRECTORY = "/mfs/cfg";

    // optp命令
    public static final String OPTP_CMD = ":optp";

    // show-dir命令中文件夹标识
    public static final String DIR_FLAG = "<DIR>";

    // 执行失败
    public static final String FAILED_CMD = "failed! cmd";

    // 设备类型
    public static final String DEVICE_TYPE = ":cfg-get-devicetype";

    /**
     * Error code names kept as plain text.
     */
    public static final String NSERR_BDRSP_CARRY_ERR_CODE = "NSERR_BDRSP_CARRY_ERR";

    public static final String NSERR_BDRSP_BAD_PARA_CODE = "NSERR_BDRSP_BAD_PARA";

    private CommandConst() {
    }
}
