package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.constant;

/**
 * Description: OPConst class
 *
 */
public final class OPConst {
    /**
     * COLON.
     */
    public static final String COLON = ":";

    /**
     * EQUAL.
     */
    public static final String EQUAL = "=";

    /**
     * COMMA.
     */
    public static final String COMMA = ",";

    /**
     * CHAR_SPACE.
     */
    public static final char CHAR_SPACE = ' ';

    /**
     * STR_SPACE.
     */
    public static final String STR_SPACE = " ";

    /**
     * STR_EMPTY.
     */
    public static final String STR_EMPTY = "";

    /**
     * LEFT_BRACKET.
     */
    public static final String LEFT_BRACKET = "[";

    /**
     * RIGHT_BRACKET.
     */
    public static final String RIGHT_BRACKET = "]";

    /**
     * FAILED.
     */
    public static final String FAILED = "failed";

    /**
     * TOTAL_RECORDS.
     */
    public static final String TOTAL_RECORDS = "total records";

    /**
     * SPLIT_LINE_FLAG.
     */
    public static final String SPLIT_LINE_FLAG = "\\r\\n";

    /**
     * STR_POINT_REG.
     */
    public static final String STR_POINT_REG = "\\.";
    /**
     * STR_POINT.
     */
    public static final String STR_POINT = ".";

    /**
     * split sign_l
     */
    public static final String STR_SEPARATE = "/";

    /**
     * sign_char
     */
    public static final char CHAR_CONNECTION = '-';

    /**
     * sign_str
     */
    public static final String STR_CONNECTION = "-";

    /**
     * plus sign
     */
    public static final String STR_PLUS = "+";

    /**
     * minus sign
     */
    public static final String STR_MINUS = "-";

    /**
     * multiply sign
     */
    public static final String STR_MULTIPLY = "*";

    /**
     * divides sign
     */
    public static final String STR_DIVIDES = "/";

    /**
     * modulo sign
     */
    public static final String STR_MODULO = "%";

    /**
     * bit and sign '&'
     */
    public static final String STR_BIT_AND = "&";

    /**
     * bit or sign '|'
     */
    public static final String STR_BIT_OR = "|";

    /**
     * left shifting sign
     */
    public static final String STR_LEFT_SHIFTING = "<<";

    /**
     * right shifting sign
     */
    public static final String STR_RIGHT_SHIFTING = ">>";

    /**
     * ternary operator sign '?'
     */
    public static final String STR_TERNARY1 = "?";

    /**
     * ternary operator sign: ':'
     */
    public static final String STR_TERNARY2 = ":";

    /**
     * logical or sign '||'
     */
    public static final String STR_LOGICAL_OR = "||";

    /**
     * logical and sign '&&'
     */
    public static final String STR_LOGICAL_AND = "&&";

    /**
     * equal sign '=='
     */
    public static final String STR_EQUAL = "==";

    /**
     * not equal sign '!='
     */
    public static final String STR_NOT_EQUAL = "!=";

    /**
     * greater than sign
     */
    public static final String STR_LARGE = ">";

    /**
     * greater than or equal sign
     */
    public static final String STR_LARGE_EQUAL = ">=";

    /**
     * less than sign
     */
    public static final String STR_SMALL = "<";

    /**
     * less than or equal sign
     */
    public static final String STR_SMALL_EQUAL = "<=";

    /**
     * left braces'('
     */
    public static final String STR_LEFT_BRACES = "(";

    /**
     * right braces ')'
     */
    public static final String STR_RIGHT_BRACES = ")";

    /**
     * scc version for 8800
     */
    public static final String STR_SCC_VER_8800 = "5.51";

    /**
     * rank3 scc ver
     */
    public static final String STR_SCC_VER_RANK3 = "10.33";

    /**
     * rank4(for 9800 xbar)
     */
    public static final String STR_SCC_VER_9800_XBAR = "5.111";

    /**
     * rank4
     */
    public static final String STR_SCC_VER_9800 = "5.171";

    /**
     * board command 98,29
     */
    public static final String BOARD_CMD_9829 = "98,29";

    /**
     * board command 98,30
     */
    public static final String BOARD_CMD_9830 = "98,30";

    /**
     * command to determine 9800m module
     */
    public static final String BOARD_CMD_9800M = "ff,e0";

    /**
     * board command path aa
     */
    public static final String BOARD_CMD_PATH_AA = "aa";

    /**
     * board command path 00,aa
     */
    public static final String BOARD_CMD_PATH_00AA = "00,aa";

    /**
     * command to upload 18-9a module logs
     */
    public static final String BOARD_CMD_LOG_UPLOAD = "18,9a";

    /**
     * command to upload 18-9b module logs
     */
    public static final String BOARD_CMD_LOG_UPLOAD_STS = "18,9b";

    /**
     * OA debug command id fb,01
     */
    public static final String OA_DEBUG_CMD_ID_01 = "fb,01";

    /**
     * OA debug command id fb,02
     */
    public static final String OA_DEBUG_CMD_ID_02 = "fb,02";

    /**
     * Log uploading complete
     */
    public static final String COMPLETE_LOG_UPLOAD_STS = "00 00";

    /**
     * Log uploading is in process
     */
    public static final String RUNNING_LOG_UPLOAD_STS = "00 02";

    /**
     * The module is in the running log uploading state
     */
    public static final String OA_MOD_RUNNING_LOG_UPLOAD_STS = "00 01";

    /**
     * Log upload error
     */
    public static final String ERROR_LOG_UPLOAD_STS = "00 04";

    /**
     * card command format
     */
    public static final String MOD_CMD_MAKE_FORMAT = "%s,%s";

    /**
     * file path path format
     */
    public static final String FILE_DIR_MAKE_FORMAT = "%s/%s";

    /**
     * normal module log storage directory
     */
    public static final String MOD_NORMAL_LOG_DIR = "ofs1/hwx";

    /**
     * File does not exist
     */
    public static final String FILE_NOTEXIST = "NSERR_SFTM_FILE_NOTEXIST";

    /**
     * BD file is download
     */
    public static final String NESOFT_ISDOWNLOADING = "NSERR_SFTM_NESOFT_ISDOWNLOADING";

    /**
     * Regular replace module return result
     */
    public static final String MOD_RESULT_REPLACEED = "(0x)|(0X)|( )";

    /**
     * command to show a board directory
     */
    public static final String BD_FILE_SHOW_CMD = ":sftm-show-dir:%s,\"%s\"";

    /**
     * NA
     */
    public static final String STR_NA = "NA";
    /**
     * ERR
     */
    public static final String STR_ERR = "Err";
    /**
     * OK
     */
    public static final String STR_OK = "OK";

    /**
     * "|"
     */
    public static final String STR_OR_SIGN = "|";

    /**
     * "|" as regex
     */
    public static final String STR_OR_SEPARATOR = "\\|";

    /**
     * "0x|0X"
     */
    public static final String STR_HEX_SIGN = "0x|0X";

    /**
     * Can not get module info
     */
    public static final String NO_CPU_ERR_MESSAGE = "Getting the module failed";


    /**
     * COMMON OA
     */
    public static final String STR_COMMON = "Common";

    /**
     * cycle time
     */
    public static final String STR_CYCLE_TIME = "cycleTime";

    /**
     * delay time
     */
    public static final String STR_DELAY_TIME = "delayTime";

    /**
     * host log type
     */
    public static final String MODULE_HOST_LOG_TYPE = "7f";

    /**
     * sdk log type
     */
    public static final String MODULE_SDK_LOG_TYPE = "a3";

    /**
     * parameter const name: STR_0X
     */
    public static final String STR_0X = "0x";

    /**
     * parameter const name: STR_Y
     */
    public static final String STR_Y = "Y";

    /**
     * parameter const name: STR_N
     */
    public static final String STR_N = "N";

    /**
     * parameter const name: STR_TX_LSR
     */
    public static final String STR_TX_LSR = "TxLsr";

    /**
     * parameter const name: STR_RX_LSR
     */
    public static final String STR_RX_LSR = "RxLsr";

    /**
     * parameter const name: STR_MACOM
     */
    public static final String STR_MACOM = "MACOM";

    /**
     * parameter const name: STR_TEMPWEIGHTED
     */
    public static final String STR_TEMPWEIGHTED = "TempWeighted";

    /**
     * parameter const name: STR_UPGRADEMETHOD
     */
    public static final String STR_UPGRADEMETHOD = "UpgradeMethod";

    /**
     * parameter const name: STR_REALTEMP
     */
    public static final String STR_REALTEMP = "RealTemp";

    /**
     * parameter const name: STR_ARM
     */
    public static final String STR_ARM = "Arm";

    /**
     * parameter const name: STR_2JSTATE.
     */
    public static final String STR_2JSTATE = "2JState";

    /**
     * parameter const name: STR_2DIGITPRECISION.
     */
    public static final String STR_2DIGITPRECISION = "%.2f";
    /**
     * parameter const name: tabId.
     */
    public static final String STR_TABID = "tabId";

    /**
     * parameter const name: addr
     */
    public static final String STR_ADDR = "addr";

    /**
     * parameter const name: len
     */
    public static final String STR_LEN = "len";
    /**
     * parameter const name: STR_100G_QP
     */
    public static final String STR_100G_QP = "100G_QP";
    /**
     * parameter const name: STR_100G_DQ
     */
    public static final String STR_100G_DQ = "100G_DQ";

    /**
     * PEAKTECT
     */
    public static final String STR_PEAKTECT = "Peaktect";

    /**
     * REPORT
     */
    public static final String STR_REPORT = "Report";

    /**
     * MANUFACTURED
     */
    public static final String STR_MANUFACTURED = "Manufactured";

    /**
     * ICTIDD
     */
    public static final String STR_ICTIDD = "IctIdd";

    /**
     * 00, filler byte
     */
    public static final String STR_RESERVED_BYTE = "00,";

    /**
     * RmsOa
     */
    public static final String STR_RMS_OA = "RmsOa";

    /**
     * speed mode of OXUCN module
     */
    public static final String STR_OXUCN_MODE = "OxucnSpeedMode";

    // @CHECKSTYLE:OFF
    /**
     * The register parameters of OXUCN module
     */
    public static final String STR_ALG_2A = "AlgCtrlReg2a";
    public static final String STR_ALG_2B = "AlgCtrlReg2b";
    // @CHECKSTYLE:ON

    private OPConst() {
    }
}
