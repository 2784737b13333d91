/*
 * Gathers shared constants: retry and wait counts, timeouts, separators, placeholder tokens, map
 * key names and index limits. The private constructor stops the class from being instantiated.
 * Several of them drive TableHeadParser directly. START_INDEX and END_INDEX key the column bounds
 * map, and TOTAL_RECORDS marks both the record count line and the end of a table.
 * FIND_TABLE_HEAD_TIMES caps the header search, and LENGTH_IS_TWO validates each stored
 * "start,end" pair.
 */
package com.huawei.nce.collector.rtn.constant;

/**
 * <b>
 * 通用常量表
 * </b>
 */
public final class CommonConst {

    //通用默认Map容量
    public static final int MAP_DEFAULT_LENGTH = 16;

    // 普通mml指令查询次数
    public static final int SEND_CMD_TIMES = 15;

    // 频谱数据收集查询次数
    public static final int SEND_SPECIAL_CMD_TIMES = 120;

    /**
     * SEND_CMD_CHECK_TIMES and RETRY_MAAX_TIMES are both 3 but are separate constants, so either
     * can change without the other.
     */
    public static final int SEND_CMD_CHECK_TIMES = 3;

    public static final int RETRY_MAAX_TIMES = 3;

    /**
     * Sleep lengths in milliseconds: 500 here and 3000 for SLEEP_3_SECONDS.
     */
    public static final long SLEEP_500_MILLISECOND = 500;

    public static final long SLEEP_3_SECONDS = 3000;

    // mml命令超时时间
    public static final long CMD_TIMEOUT = 1800;

    // hfcp命令超时时间
    public static final long HFCP_TIMEOUT = 900;

    // 分隔符
    public static final String COMMA = ",";

    public static final String VERTICAL_BAR = "|";

    /**
     * Despite its name, UNDERLINE holds a hyphen; LOW_LINE is the underscore.
     */
    public static final String UNDERLINE = "-";

    public static final String LOW_LINE = "_";

    public static final String COLONS = ":";

    public static final String POINT = ".";

    // 双引号
    public static final String DOUBLE_QUOTATION = "\"";

    // 文件路径中表示层级的斜杠
    public static final String SEPERATE = "/";

    // 左方括号
    public static final String SQUARE_BRACKETS_BEFORE = "[";

    // 左大括号
    public static final String CURLY_BRACES_BEFORE = "{";

    // 右大括号
    public static final String CURLY_BRACES_AFTER = "}";

    // 适配校验文件名截取关键字
    public static final String FOLDER = "Folder";

    public static final String FILE = "File";

    public static final String REPLACE_TEMP = "$tmp";

    public static final String REPLACE_FIELD = "@field";

    /**
     * Equals REPLACE_TEMP with three zeros in front.
     */
    public static final String REPLACE_LONG_PARAMETER_TEMP = "000$tmp";

    public static final String FUNCITON_ID_PREFIX = "0000";

    public static final String OFFSET_BY_CHIP_BASE_ADDRESS = "$fnlAddr";

    public static final String READ_REG_NUMBER = "$sec";

    public static final String HEXADECIMAL_MARK = "0x";

    /**
     * Base 16, the radix that goes with the HEXADECIMAL_MARK prefix.
     */
    public static final int HEXADECIMAL = 16;

    // bb0 RAM0_Q_BD表
    public static final String RAM0_Q_BD = "RAM0_Q_BD";

    // 文件后缀
    public static final String FIEL_TYPE = ".TXT";

    // 起始索引键
    public static final String START_INDEX = "startIndex";

    // 结束索引键
    public static final String END_INDEX = "endIndex";

    // 判断到索引中包含此关键字，命令行结束
    public static final String TOTAL_RECORDS = "Total records";

    public static final String CURRENT_VERSION_KEY = "currentVersion";

    public static final String START_VERSION_KEY = "startVersion";

    public static final String END_VERSION_KEY = "endVersion";

    public static final String VERSION_PLACEHOLDERS = "0";

    public static final int STACKTRACE_LENGTH = 2;

    // 端口ID数组长度
    public static final int PORT_ID_ARRAY_LENGTH = 2;

    public static final int LENGTH_IS_ONE = 1;

    public static final int LENGTH_IS_TWO = 2;

    public static final int INDEX_ZERO = 0;

    public static final int INDEX_ONE = 1;

    public static final int INDEX_TWO = 2;

    // 在表格解析中需要动态获取表头解析起始点，限制获取次数
    public static final int FIND_TABLE_HEAD_TIMES = 2;

    /**
     * Fully qualified class names stored as plain strings.
     */
    public static final String BLACK_BOX_UTILS = "com.huawei.nce.collector.rtn.util.collect.BlackBoxUtils";

    public static final String MML_CMD_UTIL = "com.huawei.nce.collector.rtn.util.collect.MMLCmdUtil";

    private CommonConst() {
    }
}
