/*
 * Holds the shared values of the collection code as static constants. These include expression
 * tokens and function prefixes such as "str(" or "hex(", and comparison and arithmetic operators.
 * They also include separators and the regular expressions used to split or filter command output.
 * The rest are timeouts, poll intervals, retry counts, sizes, message byte counts, fixed keys,
 * file names and paths. The class holds no state and runs no logic; each value is a literal or is
 * built from others here. For example, RANGE_SIGN is AND_SIGN twice, giving "&&", and OR_AND_REG
 * joins \\|, | and & into the regex \\||&, which matches a single | or &.
 */
package com.huawei.nce.tools.tncommoncbb.collect.constant;

/**
 * CommonConst.java
 */
public final class CommonConst {
    /**
     * 统一错误码
     */
    public static final String TN_UNI_ERROR_CODE = "512";

    /**
     * Map默认长度
     */
    public static final int MAP_DEFAULT_LENGTH = 16;

    /**
     * 默认kv对数目
     */
    public static final int DEFAULT_KV_COUNT = 2;

    /**
     * 符号 冒号
     */
    public static final String COLON = ":";

    /**
     * 符号 等式
     */
    public static final String EQUAL = "=";

    /**
     * 符号 不等于
     */
    public static final String NOT_EQUAL = "!=";

    /**
     * 符号 非
     */
    public static final String NON = "!";

    /**
     * CONTAINS条件
     */
    public static final String CONTAINS = "CONTAINS";

    /**
     * NOTCONTAINS条件
     */
    public static final String NOT_CONTAINS = "NOTCONTAINS";

    /**
     * REFLECTREALBOARD条件
     */
    public static final String REFLECT_REAL_BOARD = "REFLECTREALBOARD";

    /**
     * REGEX条件
     */
    public static final String REGEX = "REGEX";

    /**
     * !REGEX条件
     */
    public static final String UN_REGEX = "!REGEX";

    /**
     * 动态参数前缀
     */
    public static final String DYNAMIC_PARAM_MARK = "$";

    /**
     * 动态参数化转String符号
     */
    public static final String DYNAMIC_STR_PARAM_SIGN = "str(";

    /**
     * 根据dsBid计算dsHexBid符号
     */
    public static final String TO_HEX_BID_SIGN = "hex(";

    /**
     * 十进制转十六进制符号
     */
    public static final String DEC_TO_HEX_BID_SIGN = "dec2Hex(";

    /**
     * getSlotWithoutShelfID符号
     */
    public static final String GET_SLOT_WITHOUT_SHELFID_SIGN = "getSlotWithoutShelfID(";

    /**
     * strbid2Dec符号
     */
    public static final String STRBID_TO_DEC_SIGN = "strbid2Dec(";

    /**
     * getShelfID符号
     */
    public static final String GET_SHELFID_SIGN = "getShelfID(";

    /**
     * 判断条件参数前缀
     */
    public static final String PARAM_PREFIX = "theParam_";

    /**
     * 动态参数化分隔符
     */
    public static final String DYNAMIC_PARAM_SEPARATOR = "\\$";

    /**
     * 逗号分隔符
     */
    public static final String COMMA = ",";

    /**
     * 分号分隔符
     */
    public static final String SEMICOLON = ";";

    /**
     * MML结果处理
     */
    public static final String CMD_RESULT_HANDLE_METHOD = "handleCmdResult";

    /**
     * 用于匹配回车换行换行行
     */
    public static final String SPLIT_LINE_REGEX = "\\r?\\n";

    /**
     * 换行符
     */
    public static final String SPLIT_LINE_ENTER = "\r\n";

    /**
     * 匹配空行
     */
    public static final String EMPTY_LINE_REGEX = "^\\s+$";

    /**
     * 未匹配到内容标识
     */
    public static final int MATCH_FAILED_FLAG = -1;

    /**
     * 空格字符串
     */
    public static final String STR_SPACE = " ";

    /**
     * 空字符串
     */
    public static final String STR_EMPTY = "";

    /**
     * 空格字符
     */
    public static final char CHAR_SPACE = ' ';

    /**
     * 执行sh文件命令时错误原因带failed
     */
    public static final String FAILED = "failed!";

    /**
     * 尾行含此关键字表示命令行没找到对应数据
     */
    public static final String TOTAL_RECORDS = "Total records";

    /**
     * 默认的uft-8字符集标识
     */
    public static final String CHARSET_UTF8 = "utf-8";

    /**
     * 读取执行命令后返回码的长度
     */
    public static final int READ_SIZE = 2048;

    /**
     * 轮询时间
     */
    public static final int SLEEP_STEP_TIME = 500;

    /**
     * 检测复制次数
     */
    public static final int CHECK_COPY_TIMES = 15;

    /**
     * 检测次数
     */
    public static final int CHECK_TIMES = 3;

    /**
     * MSTP单板的hfcp版本号
     */
    public static final int PLATFORM_VER_HFCP = 8;

    /**
     * 1K
     */
    public static final int CONST_ONEKB = 1024;

    /**
     * 匹配出第一个下标
     */
    public static final int MATCH_INDEX_ONE = 1;

    /**
     * 匹配出第二个下标
     */
    public static final int MATCH_INDEX_TWO = 2;

    /**
     * 匹配出第三个下标
     */
    public static final int MATCH_INDEX_THREE = 3;

    /**
     * zip压缩包大小所在位置
     */
    public static final int FIRST_LOCATION_SIZE = 0;

    /**
     * 收集流程子标签名
     */
    public static final int SECOND_LOCATION_NAME = 1;

    /**
     * CONST_ZERO
     */
    public static final int CONST_ZERO = 0;

    /**
     * CONST_ZERO_LONG
     */
    public static final long CONST_ZERO_LONG = 0L;

    /**
     * CONST_ONE
     */
    public static final int CONST_ONE = 1;

    /**
     * CONST_TWO
     */
    public static final int CONST_TWO = 2;

    /**
     * CONST_THREE
     */
    public static final int CONST_THREE = 3;

    /**
     * CONST_FOUR
     */
    public static final int CONST_FOUR = 4;

    /**
     * CONST_FIVE
     */
    public static final int CONST_FIVE = 5;

    /**
     * CONST_FORTY
     */
    public static final int CONST_FORTY = 40;

    /**
     * ALL
     */
    public static final String ALL = "ALL";

    /**
     * GZ
     */
    public static final String GZ = ".GZ";

    /**
     * enable
     */
    public static final String ENABLE = "enable";

    /**
     * OPTIXOSN9560
     */
    public static final String DEVICE_TYPE_9560 = "OPTIXOSN9560";

    /**
     * OPTIXOSN9500
     */
    public static final String DEVICE_TYPE_9500 = "OPTIXOSN9500";

    /**
     * 逻辑与
     */
    public static final String LOGICAL_AND_SIGN = "&";

    /**
     * 与运算符
     */
    public static final String AND_SIGN = "&";

    /**
     * 连续运算符
     */
    public static final String RANGE_SIGN = AND_SIGN + AND_SIGN;

    /**
     * 根据板卡原名字获取短名字的正则表达式的截取位置
     */
    public static final int BOARD_SHORT_NAME_BEGIN = 4;

    /**
     * "["
     */
    public static final String LEFT_BRACKET = "[";

    /**
     * "]"
     */
    public static final String RIGHT_BRACKET = "]";

    /**
     * "OTHER"
     */
    public static final String RULE_OTHER = "OTHER";

    /**
     * "NA"
     */
    public static final String RESULT_NA = "NA";

    /**
     * "-"
     */
    public static final String MIDDLE_LINE = "-";

    /**
     * "_"
     */
    public static final String UNDER_LINE = "_";

    /**
     * 采集超时时间
     */
    public static final long CMD_TIMEOUT = 1800;

    /**
     * 普通命令采集超时时间
     */
    public static final long CMD_DEFAULT_TIMEOUT = 120;

    /**
     * "|"
     */
    public static final String OR_SIGN = "|";

    /**
     * "\\|"
     */
    public static final String OR_SEPARATOR = "\\|";

    /**
     * \\||&
     */
    public static final String OR_AND_REG = OR_SEPARATOR + OR_SIGN + AND_SIGN;

    /**
     * count(
     */
    public static final String COUNT_SIGN = "count(";

    /**
     * \
     */
    public static final String PATH_SPLITER = "\\";

    /**
     * /
     */
    public static final String LINUX_PATH_SPLITER = "/";

    /**
     * 100
     */
    public static final int CONST_ONE_HUNDRED = 100;

    /**
     * 32
     */
    public static final int CONST_THIRTY_TWO = 32;

    /**
     * #
     */
    public static final String SHARP_SIGN = "#";

    /**
     * 256
     */
    public static final int TWO_HUNDRED_FIFTY_SIX = 256;

    /**
     * "("
     */
    public static final String LEFT_BRACES = "(";

    /**
     * ")"
     */
    public static final String RIGHT_BRACES = ")";

    /**
     * "0"
     */
    public static final String STR_CONST_ZERO = "0";

    /**
     * "0000"
     */
    public static final String STR_CONST_FOUR_ZERO = "0000";

    /**
     * 6
     */
    public static final int CONST_SIX = 6;

    /**
     * 7
     */
    public static final int CONST_SEVEN = 7;

    /**
     * 8
     */
    public static final int CONST_EIGHT = 8;

    /**
     * 9
     */
    public static final int CONST_NINE = 9;

    /**
     * 10
     */
    public static final int CONST_TEN = 10;

    /**
     * 11
     */
    public static final int CONST_ELEVEN = 11;

    /**
     * 14
     */
    public static final int CONST_FOURTEEN = 14;

    /**
     * 15
     */
    public static final int CONST_FIFTEEN = 15;

    /**
     * 19
     */
    public static final int CONST_NINETEEN = 19;

    /**
     * 20
     */
    public static final int CONST_TWENTY = 20;

    /**
     * 21
     */
    public static final int CONST_TWENTY_ONE = 21;

    /**
     * 23
     */
    public static final int CONST_TWENTY_THREE = 23;

    /**
     * 24
     */
    public static final int CONST_TWENTY_FOUR = 24;

    /**
     * 38
     */
    public static final int CONST_THIRTY_EIGHT = 38;

    /**
     * 79
     */
    public static final int CONST_SEVENTY_NINE = 79;

    /**
     * 95
     */
    public static final int CONST_NINETY_FIVE = 95;

    /**
     * 98
     */
    public static final int CONST_NINETY_EIGHT = 98;

    /**
     * 105
     */
    public static final int CONST_ONE_HUNDRED_FIVE = 105;

    /**
     * 300
     */
    public static final int CONST_THREE_HUNDRED = 300;

    /**
     * "1"
     */
    public static final String STR_ONE = "1";

    /**
     * "!0"
     */
    public static final String STR_NON_ZERO = "!0";

    /**
     * 1M -> bytes
     */
    public static final long CACHE_ITEM_SIZE_ONE_MB = 1L * CONST_ONEKB * CONST_ONEKB;

    /**
     * 1800v
     */
    public static final String PRODUCTTYPE_1800V = "1800v";

    /**
     * 1800iie
     */
    public static final String PRODUCTTYPE_1800IIE = "1800iie";

    /**
     * AUX
     */
    public static final String BOARDTYPE_AUX = "AUX";

    /**
     * DIO
     */
    public static final String BOARDTYPE_DIO = "DIO";

    /**
     * toFiveDigits(
     */
    public static final String TO_FIVE_DIGITS = "toFiveDigits(";

    /**
     * 配置文件--fault
     */
    public static final String PARENT_DIR_FAULT = ".\\config";

    /**
     * 配置文件--inspect
     */
    public static final String PARENT_DIR_INSPECT = ".\\config_inspect";

    /**
     * cmddependency_para_config.csv的相对路径
     */
    public static final String CMDDEPENDENCY_CSV = "\\wdm\\collectatom\\paramrules\\cmddependency_para_config.csv";

    /**
     * mstp产品cmddependency_para_config.csv路径
     */
    public static final String CMDDEPENDENCY_CSV_MSTP =
            "\\mstp\\collectatom\\paramrules\\cmddependency_para_config.csv";

    /**
     * 无效行正则表达式
     */
    public static final String UNUSED_ROW_REGEX = "^[-\\s]+$";

    /**
     * csv文件中MML结束行正则
     */
    public static final String END_ROW_REGEX = "^Total.+?printed";

    /**
     * 清除诊断信息正则
     */
    public static final String END_DIAGNOSE_REGEX = "\\[.+?diagnose.*?\\]";

    /**
     * 去除括号中内容的正则
     */
    public static final String BRACES_REGEX = "(\\(.+?\\))";

    /**
     * 匹配连续空白字符的正则
     */
    public static final String SPACES_REGEX = "\\s+";

    /**
     * CONST_SIXTEEN
     */
    public static final int CONST_SIXTEEN = 16;

    /**
     * CONST_SEVENTEEN
     */
    public static final int CONST_SEVENTEEN = 17;

    /**
     * 0x
     */
    public static final String HEX_0X_SIGN = "0x";

    /**
     * 引号
     */
    public static final String QUOTE_MARK = "\"";

    /**
     * 两个引号
     */
    public static final String TWO_QUOTE_MARK = "\"\"";

    /**
     * 正则表达式 #0-15:username[,ip]>
     */
    public static final String NE_TIME_INFOR = "^#\\d+-\\d+:.+?\\[.*?\\]\\[.*?\\]\\[\\d+-\\d+-\\d+ .+?\\]>$";
    /**
     * 2M -> bytes
     */
    public static final long CACHE_ITEM_SIZE_TWO_MB = 2L * CONST_ONEKB * CONST_ONEKB;

    /**
     * 物理ID标签
     */
    public static final String PHYSICALID_CFG = "physicalIdSign";

    /**
     * 逻辑ID标签
     */
    public static final String LOGICALID_CFG = "logicalIdSign";

    /**
     * 小系列OPT板卡类型
     */
    public static final String SMALL_OPT_SCC_BOARD_ID = "172";

    /**
     * 大系列OPT板卡类型
     */
    public static final String BIG_OPT_SCC_BOARD_ID = "220";

    /**
     * 小系列OTN板卡类型
     */
    public static final String SMALL_OTN_SCC_BOARD_ID = "173";

    /**
     * 大系列OTN板卡类型
     */
    public static final String BIG_OTN_SCC_BOARD_ID = "221";

    /**
     * 小系列PTK板卡类型
     */
    public static final String SMALL_PKT_SCC_BOARD_ID = "174";

    /**
     * 大系列PTK板卡类型
     */
    public static final String BIG_PKT_SCC_BOARD_ID = "222";

    /**
     * 15分钟ms数
     */
    public static final long FIFTEEN_MINUTES_MILLISECONDS = (long) 15 * 60 * 1000;

    /**
     * 24小时ms数
     */
    public static final long TWENTYFOUR_HOURS_MILLISECONDS = (long) 24 * 3600 * 1000;

    /**
     * 6小时ms数
     */
    public static final long SIX_HOURS_MILLISECONDS = (long) 6 * 3600 * 1000;

    /**
     * 加号
     */
    public static final String PLUS = "+";

    /**
     * 1000
     */
    public static final int CONST_ONE_THOUSAND = 1000;

    /**
     * "disable"
     */
    public static final String DISABLE = "disable";

    /**
     * 15分钟
     */
    public static final String PERIOD_15M = "15m";

    /**
     * 24小时
     */
    public static final String PERIOD_24H = "24h";

    /**
     * @
     */
    public static final String STRING_AT = "@";

    /**
     * Y
     */
    public static final String STRING_Y = "Y";

    /**
     * 4093
     */
    public static final int CONST_4093 = 4093;

    /**
     * CONST_TWELVE
     */
    public static final int CONST_TWELVE = 12;

    /**
     * CONST_SIXTY_FOUR
     */
    public static final int CONST_SIXTY_FOUR = 64;

    /**
     * CONST_128
     */
    public static final int CONST_128 = 128;

    /**
     * CACHE_ITEM_SIZE_FOUR_MB
     */
    public static final long CACHE_ITEM_SIZE_FOUR_MB = 4L * CONST_ONEKB * CONST_ONEKB;
    /**
     * 平台HFS根目录
     */
    public static final String PLATFORM_HFS_ROOT_DIR = "/opt/backup/hfs";

    /**
     * context
     */
    public static final String CONTEXT = "context";

    /**
     * settings
     */
    public static final String SETTINGS = "settings";

    /**
     * runningMode
     */
    public static final String RUNNING_MODE = "runningMode";

    /**
     * RELEASE
     */
    public static final String RUNNING_MODE_RELEASE = "release";

    /**
     * DEBUG
     */
    public static final String RUNNING_MODE_DEBUG = "debug";

    /**
     * resultPath
     */
    public static final String RESULT_PATH = "resultPath";

    /**
     * <Message cmd = "
     */
    public static final String MESSAGE_CMD_PREFIX = "<Message cmd = \"";

    /**
     * ">
     */
    public static final String MESSAGE_CMD_POSTFIX = "\">";

    /**
     * </Message>
     */
    public static final String MESSAGE_END = "</Message>";

    /**
     * .txt
     */
    public static final String TXT = ".txt";

    /**
     * .csv
     */
    public static final String CSV = ".csv";

    /**
     * 日志前缀
     */
    public static final String LOG_TAG = "pipeline-plugin-output-tncommon:";

    /**
     * neIp
     */
    public static final String NE_IP_KEY = "neIp";

    /**
     * sysName
     */
    public static final String SYS_NAME_KEY = "sysName";

    /**
     * neUuid
     */
    public static final String NE_UUID_KEY = "neUuid";

    /**
     * supportversion
     */
    public static final String SUPPORTVERSION_FOLDER = "supportversion";

    /**
     * .json后缀
     */
    public static final String SUFFIX_JSON = ".json";

    /**
     * 加号
     */
    public static final String PARAM_PLUS = "+";

    /**
     * 减号
     */
    public static final String PARAM_MINUS = "-";

    /**
     * 等于
     */
    public static final String PARAM_EQUAL = "==";

    /**
     * 不等于
     */
    public static final String PARAM_NOT_EQUAL = "!=";

    /**
     * 大于
     */
    public static final String LARGE = ">";

    /**
     * 大于等于
     */
    public static final String LARGE_EQUAL = ">=";

    /**
     * 小于
     */
    public static final String SMALL = "<";

    /**
     * 小于等于
     */
    public static final String SMALL_EQUAL = "<=";

    /**
     * 波段
     */
    public static final String SCOPE = "~";

    /**
     * 乘号
     */
    public static final String MULTIPLY = "*";

    /**
     * 除号
     */
    public static final String DIVIDES = "/";

    /**
     * 左移
     */
    public static final String LEFT_SHIFTING = "<<";

    /**
     * 右移
     */
    public static final String RIGHT_SHIFTING = ">>";

    /**
     * 其它规避
     */
    public static final String OTHER = "OTHER";

    /**
     * 字符串最小长度
     */
    public static final int MIN_LENGTH = 2;

    /**
     * 获取字符串长度
     */
    public static final String GET_PARAM_LENGTH = "len(";

    /**
     * 获取系统当前时间
     */
    public static final String GET_TIME = "time(";

    /**
     * MML读取本地路径
     */
    public static final String HFS_SAVE_PATH = "/neresourceinfo";

    /**
     * 表达式结果被截取时一起返回的标识
     */
    public static final String DISCARDED_VALUE = "DISCARDED_VALUE";

    /**
     * 下发MML后返回的结果文件名
     */
    public static final String MML_SAVEPATH = "Res_All_Data.log";

    /**
     * process_not_run
     */
    public static final String PROCESS_NOT_RUN = "00";

    /**
     * \0
     */
    public static final String FILE_NAME_END = "\0";

    /**
     * NPTP上传包默认数量
     */
    public static final int DEFAULT_MAX_UPLOAD_PACKET = 180;

    /**
     * gz压缩包扩展后缀
     */
    public static final String EXPERT_SUFFIX_ID = "EXPERT";

    /**
     *     查询NPTP状态的主体消息字节数
     */
    public static final int NPTP_MAIN_STATUS_BYTES = 11;

    /**
     *     开始上传消息所占的字节数
     */
    public static final int NPTP_UPLOAD_STATUS_BYTES = 146;

    /**
     *     开始上传消息partId<压缩包路径字节数>
     */
    public static final int NPTP_START_UPLOAD_BYTES = 25;

    /**
     *     上传数据消息固定字节数（去除data部分的其它部分字节数）
     */
    public static final int NPTP_UPLOAD_DATA_FIXED_BYTES = 19;

    /**
     *     结束上传消息字节数
     */
    public static final int NPTP_END_UPLOAD_BYTES = 21;

    /**
     * win系统非法字符: /\:"*?<>|
     */
    public static final String WIN_ILLEGAL_CHARS = "[/\\\\:\"*?<>|]";

    /**
     * DWDM设备用nativeId替换neId的特征值
     */
    public static final int NEID_CAL_PARAM = 65536;

    /**
     * 200
     */
    public static final int CONST_TWO_HUNDRED = 200;

    /**
     * collectdata过滤时的动态参数标识
     */
    public static final String COLLECT_DATA = "collectdata";

    /**
     * 中括号
     */
    public static final String BRACKET = "[]";

    /**
     * 分单引号
     */
    public static final String SINGLE_QUOTATION_MARK = "'";

    /**
     * 120
     */
    public static final int CONST_ONE_HUNDRED_TWENTY = 120;

    /**
     * 2000
     */
    public static final int TWO_SECONDS = 2000;

    /**
     * 18
     */
    public static final int CONST_EIGHTEEN = 18;

    /**
     * 13
     */
    public static final int CONST_THIRTEEN = 13;

    /**
     * 255
     */
    public static final int CONST_TWO_HUNDRED_FIFTY_FIFTY = 255;

    /**
     * 51
     */
    public static final int CONST_FIFTY_ONE = 51;

    /**
     * 30
     */
    public static final int CONST_THIRTY = 30;

    /**
     * 448
     */
    public static final int CONST_FOUR_HUNDRED_FOUR_EIGHT = 448;

    /**
     * 4096
     */
    public static final int CONST_FOUR_THOUSAND_ZERO_NINE_SIX = 4096;

    /**
     * 75
     */
    public static final int SEVENTY_FIVE = 75;

    /**
     * 大文件阈值
     */
    public static final int HEX_TWENTY_THREE_THOUSAND = 140 * 1024;

    /**
     * 开启子flow
     */
    public static final String WDM_ECOS_COLLECT_LOG = "WDM_ECOS_COLLECT_LOG";

    /**
     * 子flow判断执行结果
     */
    public static final String RESULT_TITLE_STATE = "STATE";

    /**
     * ECOS支持性的key
     */
    public static final String KEY_ECOS_SUPPORTED_OR_NOT = "EcosSupportedOrNot";

    /**
     * NeRes内容的key
     */
    public static final String KEY_RES_CONTENT = "NeResContentKey";

    /**
     * 所有采集项的key
     */
    public static final String KEY_ALL_COLLECT_ITEMS = "AllCollectItemsKey";

    /**
     * true
     */
    public static final String TRUE_STR = "true";

    /**
     * collectiteminfo.txt
     */
    public static final String COLLECTITEM_INFO_TXT = "collectiteminfo.txt";

    /**
     * WASP file name
     */
    public static final String WDM_BOARD_DATA = "WDM_BOARD_DATA";

    /**
     * WASP file name
     */
    public static final String WDM_LOG_DATA = "WDM_LOG_DATA";

    /**
     * WASP file name
     */
    public static final String WDM_FAULT_COLLECT_PRE_CHECK = "WDM_FAULT_COLLECT_PRE_CHECK";

    /**
     * WASP file name
     */
    public static final String WDM_FAULT_COLLECT_POST_CHECK = "WDM_FAULT_COLLECT_POST_CHECK";

    /**
     * Private and empty so this final class is never instantiated and its members are only read
     * statically. Every field is a compile-time constant, so the compiler copies its value into
     * each class that reads it, and a changed value reaches those classes only once they are
     * recompiled. Some names share a value, such as AND_SIGN and LOGICAL_AND_SIGN ("&") or OTHER
     * and RULE_OTHER, so changing one leaves the other as it was. DYNAMIC_PARAM_MARK is a plain
     * "$" and DYNAMIC_PARAM_SEPARATOR is its regex form \$. Sizes use long arithmetic, e.g.
     * 2L*1024*1024 = 2097152.
     */
    private CommonConst() {

    }
}
