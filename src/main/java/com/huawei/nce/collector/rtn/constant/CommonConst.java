/*
 * Gathers shared constants: reply error codes, retry counts and sleep times, separators,
 * placeholder tokens for building register commands, parse indexes, context keys and timeout
 * limits.
 */
package com.huawei.nce.collector.rtn.constant;

/**
 * 通用常量
 *
 */
public final class CommonConst {
    /**
     * No EnumConnectorErrorCode constant has code 512, so valueOfErrorCode maps this value to
     * UNKNOWN.
     */
    public static final String TN_UNI_ERROR_CODE = "512";

    /**
     * These three codes equal those of FIRST_FRAME_TIMEOUT, INTER_FRAME_TIMEOUT and
     * RECEIVE_ASYNC_ECHO_TIMEOUT in EnumConnectorErrorCode.
     */
    public static final String FIRST_FRAME_TIMEOUT = "109";

    public static final String INTER_FRAME_TIMEOUT = "110";

    public static final String RECEIVE_ASYNC_ECHO_TIMEOUT = "111";

    public static final int MAP_DEFAULT_LENGTH = 16;

    public static final int SEND_CMD_TIMES = 15;

    public static final long SLEEP_500_MILLISECOND = 500;

    public static final long SLEEP_3_SECONDS = 3 * 1000;

    /**
     * 30 * 60 = 1800, the same number as MAX_TIMEOUT_MILLISECONDS divided by 1000.
     */
    public static final long CMD_TIMEOUT = 30 * 60;

    public static final int CONST_ONE_THOUSAND = 1000;

    public static final int CONST_ZERO = 0;

    public static final String COMMA = ",";

    public static final String VERTICAL_BAR = "|";

    public static final String UNDERLINE = "-";

    public static final String LOW_LINE = "_";

    public static final String COLONS = ":";

    public static final String POINT = ".";

    public static final String DOUBLE_QUOTATION = "\"";

    public static final String SEPERATE = "/";

    public static final String SQUARE_BRACKETS_BEFORE = "[";

    public static final String CURLY_BRACES_BEFORE = "{";

    public static final String CURLY_BRACES_AFTER = "}";

    public static final String FOLDER = "Folder";

    public static final String FILE = "File";

    /**
     * To String.replaceAll the leading $ is a regex anchor, so these tokens need String.replace or
     * Pattern.quote.
     */
    public static final String REPLACE_TEMP = "$tmp";

    public static final String REPLACE_FIELD = "@field";

    /**
     * Ends with REPLACE_TEMP, so replacing REPLACE_TEMP first would also rewrite this token and
     * leave "000" behind.
     */
    public static final String REPLACE_LONG_PARAMETER_TEMP = "000$tmp";

    public static final String FUNCITON_ID_PREFIX = "0000";

    /**
     * 配置文件定义的寄存器枚举值为芯片内偏址，不同板卡芯片的基地址归属不同，即统一的地址，所以实际寄存器读取值应为基地址+偏址
     */
    public static final String OFFSET_BY_CHIP_BASE_ADDRESS = "$fnlAddr";

    /**
     * 某地址偏址开始需要读取的寄存器个数
     */
    public static final String READ_REG_NUMBER = "$sec";

    public static final String HEXADECIMAL_MARK = "0x";

    /**
     * Radix for parsing hex text once HEXADECIMAL_MARK is removed, e.g. "1A" gives 26.
     */
    public static final int HEXADECIMAL = 16;

    public static final String RAM0_Q_BD = "RAM0_Q_BD";

    /**
     * Joined as RAM0_Q_BD + "1" + FIEL_TYPE these give "RAM0_Q_BD1.TXT".
     */
    public static final String FIEL_TYPE = ".TXT";

    public static final String START_INDEX = "startIndex";

    public static final String END_INDEX = "endIndex";

    public static final String TOTAL_RECORDS = "Total records";

    public static final String CURRENT_VERSION_KEY = "currentVersion";

    public static final String START_VERSION_KEY = "startVersion";

    public static final String END_VERSION_KEY = "endVersion";

    public static final String VERSION_PLACEHOLDERS = "0";

    public static final int STACKTRACE_LENGTH = 2;

    public static final int PORT_ID_ARRAY_LENGTH = 2;

    public static final int LENGTH_IS_ONE = 1;

    public static final int LENGTH_IS_TWO = 2;

    public static final int INDEX_ZERO = 0;

    public static final int INDEX_ONE = 1;

    public static final int INDEX_TWO = 2;

    public static final int FIND_TABLE_HEAD_TIMES = 2;

    /**
     * 首帧超时的最大次数
     */
    public static final int MAX_FIRST_FRAME_TIMEOUT_TIMES = 10;

    /**
     * 异步接收超时的最大次数
     */
    public static final int MAX_ASYNC_RECEIVE_TIMEOUT_TIMES = 3;

    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 is computed in int arithmetic before widening to long, and
     * it stays below the int maximum.
     */
    public static final long SIX_HOURS_MILLISECONDS = 6 * 60 * 60 * 1000;

    /**
     * 读操作超时最长时间
     */
    public static final long MAX_TIMEOUT_MILLISECONDS = 1800 * 1000;

    /**
     * The stored key text differs from the constant names, so lookups must go through these
     * constants rather than retyped names.
     */
    public static final String CONTEXT = "context";

    public static final String COMMOND_CMD = "commondCmd";

    public static final String SENDCMD_TYPE = "senCmdType";

    public static final String BOARD_TYPE = "boardType";

    private CommonConst() {
    }
}
