/*
 * Holds regular-expression sources, precompiled Patterns and a few plain string constants used to
 * parse command output and to sort boards by model name. The String fields are pattern sources
 * that callers compile or pass to String methods such as matches, split or replaceAll. The Pattern
 * fields are compiled once when the class loads and can be shared across threads. Many board
 * fields are pipe-separated alternations with no anchors, so find() also hits names that merely
 * contain an entry. A few fields, such as PHY_BOARD_SHORT_TYPE, BOARD_FAULT_COLLECT_ITEM_ID and
 * MML_CMD_RESULT_LINE_SEPARATOR, are plain literals rather than patterns.
 */
package com.huawei.nce.tools.tncommoncbb.collect.constant;

import java.util.regex.Pattern;

/**
 * Regular Expression constant definition
 */
public final class RegexConst {
    /**
     * Board id in hex followed by the board type name
     */
    public static final String BID_TYPE_WITH_NAME_REG = "^(0x\\w+),(\\w+)";
    /**
     * Configuration file board type simplified field
     */
    public static final String PHY_BOARD_SHORT_TYPE = "phyBoardShortType";
    /**
     * Configuration file board type simplified field
     */
    public static final String MULTI_BOARD_SHORT_TYPE = "multiBoardShortType";
    /**
     * BOARD specification name
     */
    public static final String CPU_BOARD_1800V = "scc|tnf1c12x5r|tnf1wats2|tnf1wats1|TNF2C12X10RE|TNF2C12X10RPE";
    /**
     * BOARD specification name
     */
    public static final String SCC_BOARD = "SCC";
    /**
     * Marker for a non-SCC board
     */
    public static final String NO_SCC_BOARD = "NON_SCC";

    /**
     * 部分scc单板型号
     */
    public static final String SCC_CTU_BOARD = "SCC|CTU|CXP";
    /**
     * The SCC models of 908
     */
    public static final String SCC_BOARD_908 = "SCC|TMN1CU";
    /**
     * Alternation of XCT or XCS; case-sensitive unless the caller compiles it with
     * CASE_INSENSITIVE.
     */
    public static final String XCT_XCS_BOARD = "XCT|XCS";
    /**
     * Lowercase alternation; every entry of PACK_BOARD_GROUP_ONE also appears here.
     */
    public static final String CAN_PACK_BOARD = "f5scc|z5scc|tnz1scc|a1scc|z8scc|h1scc";
    /**
     * first group of packing boards
     */
    public static final String PACK_BOARD_GROUP_ONE = "f5scc|a1scc|tnz1scc|h1scc";
    /**
     * Shares efs8, em6t and em6f with OSN_BOARD_GROUP; with find() the egs4 branch already hits
     * inside "egs4d", so the egs4d branch only matters under matches().
     */
    public static final String EOS_BOARD_GROUP = "efs8|egs4|egs4d|em6t|em6f";
    /**
     * OSN board types
     */
    public static final String OSN_BOARD_GROUP = "efs8|ef8f|em6t|em6f";
    /**
     * The board does not need to collect the regular expression of 88 98
     */
    public static final String UNWANTED_BD_88_98 = "efi|piu|aux|ate|fan|apsu";
    /**
     * 98 Board to collect the wanted board
     */
    public static final String WANTED_BD_98 = "TMF1AUX|TMF2AUX|TMF3AUX";
    /**
     * 88 Board to collect the wanted board
     */
    public static final String WANTED_BD_88 = "11AUX|12AUX|15AUX|16AUX|21AUX|18EFI";
    /**
     * SCC board model of 88
     */
    public static final String SCC_BD_88 = "SCC|CTU|16UXCM|16XCH|96UXCM|96XCH";
    /**
     * Alternation of exactly two model names.
     */
    public static final String SSN_BD_88 = "SSN1EGSH|SSN3EAS2";
    /**
     * 98 The model of the TNU board
     */
    public static final String TNU_BD_98 = "tnu1ucxcs|tnu2ucxcs|tnu3ucxcs";
    /**
     * The board does not need to collect the regular expression of 908
     */
    public static final String UNWANTED_BD_DC908 = "exi|psu|aux|ate|fan|PANEL|TMN1MS04$|TMN2MS04$|TMN1MD02$|TMN2MD02$";
    public static final String NE_SOFT_VER = "NeSoft[^0-9]*([0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9a-z]+)";
    public static final String PLATFORM_VER = "Platform*[^0-9]*[0-9]+\\.[0-9]+\\.([0-9]+)\\.[0-9a-z]+";
    public static final String ASON_VER_R = "AosSoft[^0-9]*[0-9]+\\.[0-9]+\\.([0-9]+)\\.[0-9a-z]+\\.[0-9a-z]+";
    /**
     * C version information regular expression of the ASON software
     */
    public static final String ASON_VER_C = "AosSoft[^0-9]*[0-9]+\\.[0-9]+\\.[0-9]+\\.([0-9a-z]+)\\.[0-9a-z]+";
    /**
     * Same five-field layout as ASON_VER_R but after "GSPSoft"; group 1 is the third field, and
     * GSP_VER_C takes the fourth.
     */
    public static final String GSP_VER = "GSPSoft[^0-9]*[0-9]+\\.[0-9]+\\.([0-9]+)\\.[0-9a-z]+\\.[0-9a-z]+";
    /**
     * C version information regular expression of the GSP software
     */
    public static final String GSP_VER_C = "GSPSoft[^0-9]*[0-9]+\\.[0-9]+\\.[0-9]+\\.([0-9a-z]+)\\.[0-9a-z]+";
    /**
     * VRC版本信息正则表达式
     */
    public static final String NE_VRC_VER = "(V[0-9]+R[0-9]+C[0-9]+)[a-zA-Z]*";
    /**
     * Group 1 is the VRC text plus an optional SPC/SPH suffix, group 2 that suffix and group 3 its
     * letters, e.g. "V100R019C10SPC200B" gives "V100R019C10SPC200", "SPC200", "SPC".
     */
    public static final String NE_VRCS_VER = "(V[0-9]+R[0-9]+C[0-9]+((SPC|SPH)[0-9]+)?)[a-zA-Z]*";
    /**
     * Needs whitespace after the SPH number, e.g. "run OK SPH12 " gives "SPH12"; with no trailing
     * whitespace it does not match.
     */
    public static final String NE_SPH_VER = "run\\s+OK\\s+(SPH\\d+)\\s+";
    /**
     * Drops the leading V part, e.g. "V100R019C10" gives "R019C10".
     */
    public static final String NE_RC_VER = "V[0-9]+(R[0-9]+C[0-9]+)[a-zA-Z]*";
    /**
     * The dots are unescaped, so any single character works as the separator between the
     * four-digit and the two 1–2-digit fields.
     */
    public static final String NE_DATE = "([0-9]{4}.[0-9]{1,2}.[0-9]{1,2}).*";
    /**
     * Unescaped dots accept any separator, e.g. "9:05:30xyz" gives "9:05:30".
     */
    public static final String NE_TIME = "([0-9]{1,2}.[0-9]{1,2}.[0-9]{1,2}).*";
    /**
     * Group 2 is the second number with its optional range, e.g. "0  17-1 [" gives "17-1"; group 1
     * and group 3 hold only the "-n" suffixes of the two fields.
     */
    public static final String ONLINE_BOARD = "\\d+(-\\d+)?\\s+(\\d+(-\\d+)?)\\s+\\[";
    /**
     * ITG or ASON enable flag value
     */
    public static final String ITG_ENABLE_FLAG = "(?:ITG_ENABLE_FLAG|ASONENABLE)\\s*:\\s*([a-zA-Z]+)";
    /**
     * 板卡匹配
     */
    public static final Pattern BOARD_REG = Pattern.compile("^(\\d+.*?)\\s+(.+)$");
    /**
     * 板卡匹配
     */
    public static final Pattern LGC_BOARD_REG = Pattern.compile("(\\d+.*?)\\s+(\\w+)\\s+");
    /**
     * Anchored at the start; captures the word after the fixed dotted prefix and needs whitespace
     * after it.
     */
    public static final Pattern DUMP_PARAM_REG = Pattern.compile("^ECC\\.IECC_Drv\\.CEccDrvAdapt\\s+(\\w+)\\s");
    /**
     * Needs at least two word characters, with an optional hyphen between them, before "scc", so
     * "f5scc" matches and "xscc" does not; case-sensitive.
     */
    public static final String SCC_REGEX = "\\w+-?\\w+scc";
    /**
     * Lowercase alternation of four names.
     */
    public static final String WANTED_BD_1800II = "scc|em6f|em6t|ef8f";
    /**
     * Same entries as OSN_BOARD_GROUP.
     */
    public static final String LOG_QUERY_WANTED_BD_ANOTHER_VERSION = "efs8|ef8f|em6t|em6f";
    /**
     * The list above plus egs4.
     */
    public static final String LOG_QUERY_WANTED_BD_ONE_VERSION = "efs8|ef8f|em6t|em6f|egs4";
    /**
     * UNWANTED_BD_88_98 without apsu.
     */
    public static final String UNWANTED_BD_1800 = "efi|piu|aux|ate|fan";
    /**
     * Same entries as WANTED_BD_88.
     */
    public static final String WANTED_BD_1800 = "11AUX|12AUX|15AUX|16AUX|21AUX|18EFI";
    /**
     * Captures the word that follows the fixed prefix and whitespace; needs trailing whitespace.
     */
    public static final String DEVICE_TYPE_INFO = "OptiXOSN1800\\s+(\\w+)\\s";
    /**
     * Group 1 is "$" plus letters and digits, e.g. "$slot 3" gives "$slot"; an underscore ends the
     * capture.
     */
    public static final String DYNAMIC_PARAM = "(\\$[a-zA-Z0-9]+)\\s*";
    /**
     * Matches a double-quoted span with a colon and non-quote text on both sides, quotes included,
     * e.g. "\"a:b\"".
     */
    public static final String QUOTA_PAIRS = "(\"[^\"]+:+[^\"]+\")";
    /**
     * Lazy, so the capture stops at the first ")", e.g. "count(f(x))" gives "count(f(x)".
     */
    public static final Pattern COUNT_REG = Pattern.compile("(count\\(.+?\\))", Pattern.CASE_INSENSITIVE);
    /**
     * Literal "0x0" in any case; find() also hits inside longer values such as "0x01".
     */
    public static final Pattern DUMPLEVEL_RESULT_REG = Pattern.compile("0x0", Pattern.CASE_INSENSITIVE);
    /**
     * Placeholder token matched in any case.
     */
    public static final Pattern REPLACE_REG = Pattern.compile("(PARAM_REPLACE)", Pattern.CASE_INSENSITIVE);
    /**
     * Test regular fiberalm
     */
    public static final Pattern MODNAME_REG = Pattern.compile("FIBERALM", Pattern.CASE_INSENSITIVE);
    /**
     * Five digit runs joined by any single character, since the dots are unescaped, e.g.
     * "1.2.3.4.5".
     */
    public static final Pattern DUMPLEVEL_CMD_REG = Pattern.compile("(\\d+.\\d+.\\d+.\\d+.\\d+)",
        Pattern.CASE_INSENSITIVE);
    /**
     * Placeholder token matched in any case.
     */
    public static final Pattern VALUE_REPLACE_REG = Pattern.compile("(VALUE_REPLACE)", Pattern.CASE_INSENSITIVE);
    /**
     * Lazy, so group 1 is the text between the first two colons, e.g. "x:abc:def:" gives "abc".
     */
    public static final Pattern CMD_NAME_REG = Pattern.compile(":(.+?):", Pattern.CASE_INSENSITIVE);
    /**
     * Single-character operators or the shifts "<<" and ">>"; "<" is not in the class, so "<<" is
     * found as one token.
     */
    public static final Pattern OPERATOR_REG = Pattern.compile("([+&\\-*/]|<<|>>)", Pattern.CASE_INSENSITIVE);
    /**
     * The same operators wrapped in "#", e.g. "#<<#" gives group 1 "#<<#" and group 2 "<<".
     */
    public static final Pattern SPECIAL_OPERATOR_REG = Pattern.compile("(#([+&\\-*/]|<<|>>)#)",
        Pattern.CASE_INSENSITIVE);
    /**
     * \s* allows no space, so "badcommand" also matches.
     */
    public static final Pattern BAD_COMMAND_REG = Pattern.compile("(Bad|Unregistered)\\s*(command)",
        Pattern.CASE_INSENSITIVE);
    /**
     * Captures a bracketed "d-d-d h:m:s" value followed by one or more "+" and an "hh:mm" offset;
     * a "-" offset does not match.
     */
    public static final String NE_DATE_TIME_REG = "\\[(\\d+-\\d+-\\d+\\s\\d+:\\d+:\\d+\\++\\d+:\\d+)]";
    /**
     * Character class of hyphen, whitespace and colon; removing these from "12:30:45" leaves
     * "123045".
     */
    public static final String TIME_SIGN_REG = "[-\\s:]";
    /**
     * Needs whitespace before the bracket, e.g. "base [12]" gives "12".
     */
    public static final Pattern BASE_NUM_REG = Pattern.compile("base\\s+\\[(\\d+)]", Pattern.CASE_INSENSITIVE);
    /**
     * No space is allowed before the bracket, e.g. "vacancy[3]" gives "3".
     */
    public static final Pattern VACANCY_NUM_REG = Pattern.compile("vacancy\\[(\\d+)]", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the numeric id that follows the fixed type tag.
     */
    public static final Pattern IFD_ID = Pattern.compile("type\\[IFD_ETH]\\s+id\\[(\\d+)]", Pattern.CASE_INSENSITIVE);
    /**
     * Anchored 4-2-2 digit groups; each separator is optional and may be "/", "|", "-" or ".".
     */
    public static final Pattern CERTAIN_DATE_PATTERN = Pattern.compile("^(\\d{4})[/|\\-|\\.]?(\\d{2})[/|\\-|\\.]?(\\d{2})$");
    /**
     * 命令执行结果行分隔符
     */
    public static final String MML_CMD_RESULT_LINE_SEPARATOR = "\n";
    /**
     * CHANNEL_ODU收集项
     */
    public static final Pattern CHANNEL_INFO_REG = Pattern.compile("ODU_CHL_DIR_SERVCHL_MAP--PortID:(\\d+),"
            + "CHANNEL:(.*),TSNUM:.*,PL536SERVCHANL:(\\d+),.*");
    /**
     * 取单板CHANNEL_ODU协议层端口号的
     */
    public static final Pattern BDINFO_PORT = Pattern.compile("\\[PORT_(\\d+)]", Pattern.CASE_INSENSITIVE);

    // 最后一行信息正则表达式
    public static final Pattern LAST_LINE_PATTERN = Pattern.compile("#\\d+-\\d+:(.+)\\s\\[.*>");

    /**
     * Captures "ncmd", whitespace and "0:".
     */
    public static final Pattern NPTP_RESULT_PATTERN = Pattern.compile("(ncmd\\s+0:)");

    // 板类信息收集项正则匹配
    public static final Pattern BD_INFO_SLOT_PATTERN = Pattern.compile("cfg-get-bdinfo:(.+)", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 runs to the end of the line; "cfg-get-bdinfo:" is not a substring of this prefix, so
     * BD_INFO_SLOT_PATTERN does not hit these lines.
     */
    public static final Pattern BD_VER_INFO_SLOT_PATTERN = Pattern.compile("cfg-get-bdverinfo:(.+)",
        Pattern.CASE_INSENSITIVE);

    /**
     * A collection item ID
     */
    public static final String BOARD_FAULT_COLLECT_ITEM_ID = "WDM_BOARD_FAULT_DATA";
    /**
     * comparison sign
     */
    public static final String COMPARER_REG = ">|<|=";
    /**
     * wrap
     */
    public static final String WRAP_REGEX = "(\r\n)|(\n\r)|(\n)|(\r)|(\\\\r)|(\\\\n)";

    /**
     * 第四平台设备型号
     */
    public static final Pattern FORTH_PLATFORM_DEV_REG = Pattern.compile("OPTIX(BWS320G|Metro6100|155/622|2500)",
        Pattern.CASE_INSENSITIVE);
    /**
     * 适配校验单板
     */
    public static final Pattern LH_CHECK_BOARD = Pattern.compile("TMX40|TMX40S|LUR40|LUR40S|LU40|LU40S|LV40|LV40S",
        Pattern.CASE_INSENSITIVE);

    // 搜索模式
    /**
     * regular expression
     */
    public static final String REGEX_FR = "FR=([0-9]+)\\s*";

    /**
     * regular expression
     */
    public static final String REGEX_S = "S=([0-9]+)\\s*";

    /**
     * NE id regular expression
     */
    public static final String REGEX_NEID = "(NE=[0-9]+)\\s*";

    /**
     * Regular expression of port
     */
    public static final String REGEX_PP = "PP=[0-9]+\\|\\s*|\\S*\\|([0-9]+)\\s*";

    /**
     * slot match
     */
    public static final String REGEX_SLOTNATIVEID = "(NE=[0-9]+,FR=[0-9]+,S=[0-9]+)\\s*";

    /**
     * command failure result
     */
    public static final Pattern FAILED_PATTERN = Pattern.compile(
        "failed!|Unregistered command|Possible Command|Missing para|Bad para|Send Message Fail",
        Pattern.CASE_INSENSITIVE);

    /**
     * Anchored hex digits only, with no "0x" prefix; an empty string fails.
     */
    public static final String HEX_NUM_PATTERN = "^[A-Fa-f0-9]+$";
    /**
     * With String.split, leading whitespace yields an empty first token.
     */
    public static final String SPLIT_BY_SPACES = "\\s+";
    /**
     * Two or more slashes in a row; replacing them with "/" turns "a//b" into "a/b".
     */
    public static final String PATH_SPLITER_ERROR = "/{2,}";

    /**
     * 复读标题行
     */
    public static final Pattern REPEAT_TITLE_PATTERN = Pattern.compile("(.+?)#(\\d+)", Pattern.CASE_INSENSITIVE);

    /**
     * Private so the constant holder is never instantiated.
     */
    private RegexConst() {
    }
}
