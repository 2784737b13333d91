/*
 * Log message templates whose {} placeholders are filled in order from the logger arguments.
 * CommandResultParser passes a key and then a value for CMD_RESULT_MAP, and VRPNeFileUtil passes
 * the unparsed file time for FILE_TIME_PARSE_EXCEPTION.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.util;

/**
 * 提示信息
 * 
 */
public final class LogMessage {
    /**
     * There are six placeholders, in this order: task id, collect item name, NE uuid, NE ip, NE
     * type and NE version.
     */
    public static final String SCRIPT_EXCUTE_INFO = "taskId: {}, collectItemName: {}, neUuid: {}, neIp: {}, neType: {}, neVer: {}";

    public static final String SCRIPT_EXCUTE_FAILED = "Script excute failed,{},{}";

    public static final String FILE_NOT_EXIST = "{},File does not exist";

    public static final String NOT_CONFIG_TUNNEL_BANDWIDTH = "{} Tunnel not config bandwidth";

    public static final String NSERR_CFG_GET_NULL = "{} ,The result of the command is NULL";

    public static final String SEND_CMD_ERROR = "SEND_ERROR_COMMAND:{},{}";

    public static final String SCRIPT_NOT_SUPPORT = "cannot support {}";

    public static final String PRODUCT_NOT_SUPPORT = "The NE type is not matched. {}";

    public static final String CMD_RESULT_MAP = "resultMap:Key = {},Value = {}";

    /**
     * parseResultTable logs this when the output has at most one line, because the header is taken
     * from the second line.
     */
    public static final String CMD_RESULT_LESS_TWO_LINE = "The current data is less than two lines, please confirm the return result";

    public static final String BOARD_NOT_DEFINE = "{} board is not defined in the PTN_LMT_Chip_board_information.csv table";

    public static final String FILE_TIME_PARSE_EXCEPTION = "File time parsing exception {}";


    public static final String UNADAPTED_PRODUCT_OR_VERSION = "Current product is not supported:";

    /**
     * sftp异常
     */
    public static final String SFTP_EXCEPTION = "sftp download file exception";

    /**
     * hfcp异常
     */
    public static final String HFCP_EXCEPTION = "hfcp download file exception";

    /**
     * <默认构造函数>
     * 
     */
    private LogMessage() {
    }
}
