/*
 * Holds command strings, a target directory and reply marker text as constants; the private
 * constructor keeps the class from being instantiated.
 */
package com.huawei.nce.collector.rtn.constant;

/**
 * 命令常量
 *
 */
public final class CommandConst {
    public static final String BOARD_CMD = ":cfg-get-board";

    public static final String HSC_CMD = ":hsc-get-work";

    /**
     * Like the copy and delete commands, this ends with a colon so an argument can follow it.
     */
    public static final String DIR_CMD = ":sftm-show-dir:";

    public static final String COPY_FILE_CMD = ":sftm-copy-file:";

    public static final String DELETE_FILE_CMD = ":sftm-delete-file:";

    public static final String TARGET_DIRECTORY = "/mfs/cfg";

    public static final String OPTP_CMD = ":optp";

    public static final String DIR_FLAG = "<DIR>";

    public static final String FAILED_CMD = "failed! cmd";

    private CommandConst() {
    }
}
