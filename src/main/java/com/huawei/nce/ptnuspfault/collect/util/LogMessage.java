package com.huawei.nce.ptnuspfault.collect.util;

/**
 * Log message.
 */
public final class LogMessage {
    /**
     * The script execute info message
     */
    public static final String SCRIPT_EXCUTE_INFO = "taskId: {}, collectItemName: {}, neUuid: {}, neIp: {}, "
            + "neType: {}, neVer: {}";

    /**
     * The constant FILE_NOT_EXIST
     */
    public static final String FILE_NOT_EXIST = "{}"
            + ",File does not exist";

    /**
     * The constant NOT_CONFIG_TUNNEL_BANDWIDTH
     */
    public static final String NOT_CONFIG_TUNNEL_BANDWIDTH = "{} Tunnel not config bandwidth";

    /**
     * The constant NSERR_CFG_GET_NULL
     */
    public static final String NSERR_CFG_GET_NULL = "{} ,The result of the command is NULL";

    /**
     * The unmatched NE type message
     */
    public static final String PRODUCT_NOT_SUPPORT = "The NE type is not matched. {}";

    /**
     * The Map message
     */
    public static final String CMD_RESULT_MAP = "resultMap:Key = {},Value = {}";

    /**
     * The Command result message
     */
    public static final String CMD_RESULT_LESS_TWO_LINE = "The current data is less than two lines,"
            + " please confirm the return result";

    /**
     * The Board message
     */
    public static final String BOARD_NOT_DEFINE = "{} board is not defined in the PTN_LMT_Chip_board_information.csv table";

    /**
     * Holds only log templates and is never instantiated. Each "{}" is filled in order by the
     * logger arguments, so callers pass one argument per placeholder; SCRIPT_EXCUTE_INFO, for
     * example, takes six: taskId, collectItemName, neUuid, neIp, neType, neVer.
     */
    private LogMessage() {
    }
}
