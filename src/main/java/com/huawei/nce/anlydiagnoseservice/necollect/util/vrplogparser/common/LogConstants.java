package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.common;

/**
 * Log message constants
 *
 */
public interface LogConstants {
    /**
     * Default host name.
     */
    String DEFAULT_HOSTNAME = "Router";
    /**
     * Default version.
     */
    String DEFAULT_VERSION = "01";
    /**
     * Default language.
     */
    String DEFAULT_LANGUAGE = "en-US";
    /**
     * Eight characters, matching LOG_FILE_HEAD_MAGIC_SIZE.
     */
    String LOG_FILE_MAGIC_STR = "DC__TOOL";
    /**
     * Log head size
     */
    int LOG_HEAD_TYPE_SIZE = 14;
    /**
     * Equals LOG_FLAG_PREFIX followed by LOG_FLAG_POSTFIX as one 16-bit value.
     */
    int LOG_HEAD_FLAG_NUM = 0xfeff;
    /**
     * Log Info title prefix
     */
    int LOG_HEAD_INFO_ID_TITLE = 0x0001;
    int LOG_HEAD_INFO_ID_HOST_NAME = 0x0002;
    int DATETIME_TYPE_MASK = 0xFF;
    /**
     * Keeps the low five bits.
     */
    int LOG_DATETIME_PATTERN_MASK = 0X1F;
    int DATETIME_TYPE_BYTE_INDEX = 3;
    int DATETIME_TYPE_BYTE_PADDING = 0x0100;
    /**
     * Log language type information index
     */
    int LOG_DYN_TYPE_OFFSET_INDEX = 0;
    /**
     * Slot and DST indexes follow the offset index: 0, 1, 2.
     */
    int LOG_DYN_TYPE_SLOT_INDEX = LOG_DYN_TYPE_OFFSET_INDEX + 1;
    int LOG_DYN_TYPE_DST_INDEX = LOG_DYN_TYPE_SLOT_INDEX + 1;
    /**
     * Mask and shift pick bits 12 to 14, e.g. 0x3ABC gives 3.
     */
    int INFO_TYPE_MASK = 0x7000;
    int INFO_TYPE_OFFSET = 12;
    /**
     * Number-related bit information mask
     */
    int BYTE_MASK = 0xFF;
    int HALF_BYTE_MASK = 0x0F;
    /**
     * parameter length in para-detail area
     */
    int DYNA_PARAM_SIZE = 4;
    /**
     * Data length
     */
    int INT64_TYPE_SIZE = 8;
    int INT32_TYPE_SIZE = 4;
    int INT16_TYPE_SIZE = 2;
    int INT8_TYPE_SIZE = 1;
    int VAR_OPAQUE_TMP_BYTE_SIZE = 2;
    /**
     * buffer size
     */
    int OUTPUT_BUFFER_SIZE = 1024;
    /**
     * time parse related
     */
    int MILL_SECOND_DIFF = 100;
    /**
     * Log flag
     */
    int LOG_FLAG_PREFIX = 0xfe;
    int LOG_FLAG_POSTFIX = 0xff;
    int SLOT_MAGIC_NUM = 0xFEFE;
    /**
     * Hex-related
     */
    int HEX_LEN = 16;
    /**
     * Log head size
     */
    int LOG_HEAD_SIZE_SHORT = 220;
    int LOG_HEAD_SIZE_LONG = 512;
    int LOG_HEAD_TRY_SIZE = 1000;
    int INPUT_BUFFER_SIZE = 4096;
    /**
     * Year-related
     */
    int MAX_YEAR = 9000;
    int DEFAULT_YEAR = 1970;
    int MAX_MONTH_OF_YEAR = 12;
    int MAX_DAY_OF_MONTH = 31;
    int SLOT_TEMP_BUFF_SIZE = 256;
    /**
     * UTC hour and minute limit
     */
    int UC_ZONE_HOUR_EAST = 12;
    int UC_ZONE_HOUR_WEST = 14;
    int UC_ZONE_MAX_MINUTE = 59;
    int UC_TIME_ZONE_EAST = 1;
    int UC_TIME_ZONE_WEST = 2;
    /**
     * Definition for opaque type parameter in xml
     */
    int OPAQUE_PARA_NUM = 3;
    int UTC_SIGN_OFFSET = 9;
    /**
     * Shift amounts for assembling up to four bytes, e.g. b3 << 24 | b2 << 16 | b1 << 8 | b0.
     */
    int ONE_BYTE_OFFSET = 8;
    int TWO_BYTE_OFFSET = 16;
    int THREE_BYTE_OFFSET = 24;
    /**
     * Length of log file head
     */
    int LOG_FILE_HEAD_MAGIC_SIZE = 8;
    int LOG_FILE_HEAD_PRODUCT_NAME_SIZE = 24;
    int LOG_FILE_HEAD_MAIN_VERSION_SIZE = 12;
    int LOG_FILE_HEAD_SUB_VERSION_SIZE = 12;
    int LOG_FILE_HEAD_TYPE_SIZE = 1;
    int LOG_FILE_HEAD_RESV_SIZE = 3;
    int LOG_FILE_HEAD_HOST_NAME_SIZE = 48;
    int LOG_FILE_HEAD_YEAR_SIZE = 2;
    int LOG_FILE_HEAD_MONTH_SIZE = 1;
    int LOG_FILE_HEAD_DAY_SIZE = 1;
    int LOG_FILE_HEAD_PRODUCT_TYPE_SIZE = 4;
    /**
     * others
     */
    String TIME_ZONE_EAST_PREFIX = "-";
    String TIME_ZONE_WEST_PREFIX = "+";
    String COLON = ":";
    String UST_POSTFIX = " DST";
    /**
     * Log tailor type
     */
    String LOG_PREFIX_TRAP = "#";
    String LOG_PREFIX_DEBUG = "*";
    String LOG_PREFIX_DEFAULT = "%";
    String LOG_POSTFIX_DIAG = "(D)";
    String LOG_POSTFIX_TRAP = "(t)";
    String LOG_POSTFIX_DEBUG = "(d)";
    String LOG_POSTFIX_DEFAULT = "(l)";
    /**
     * Dynamic parameter type
     */
    char LOG_DYN_TYPE_IS_OFFSET = '1';
    char LOG_DYN_TYPE_HAS_SLOT = '1';
    char LOG_DYN_TYPE_IS_DST = '1';
    /**
     * UTC representation
     */
    int UTC_NOT_EXIST_NUM = 0;
    int IS_DST_NUM = 1;
}
