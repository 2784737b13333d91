/*
 * Collects the compiled patterns and strings used to parse command output and parameters: board
 * lines, MAC addresses, port ids, fixed file names, hex values and the end of a command echo.
 * MAC_FORMAT finds any six dash-separated alphanumeric pairs, and MAC_REG then demands hex digits,
 * which lets CheckParamUtil tell a well-formed MAC from MAC-shaped text. The MATCH_INDEX constants
 * name the capture group numbers that callers pass to Matcher.group.
 */
package com.huawei.nce.collector.rtn.constant;

import java.util.regex.Pattern;

/**
 * 此类描述的是：公共常量正则类
 */
public final class RegexConst {
    /**
     * Group 1 starts with a digit and extends lazily up to the first whitespace that is followed
     * by a word, and group 2 is that word. Trailing whitespace is required, so a line that ends
     * right after the word does not match.
     */
    public static final Pattern LGC_BOARD_REG = Pattern.compile("(\\d+.*?)\\s+(\\w+)\\s+");

    /**
     * Four groups (number, word, number, word), each surrounded by whitespace, including before
     * the first group and after the last.
     */
    public static final Pattern MAIN_CONTROL_BOARD_REG = Pattern.compile("\\s+(\\d+)\\s+(\\w+)\\s+(\\d+)\\s+(\\w+)\\s+");

    /**
     * Matches one number-word pair with no whitespace required around it, so it also finds such a
     * pair inside a longer line.
     */
    public static final Pattern MAIN_CONTROL_SINGLE_BOARD_REG = Pattern.compile("(\\d+)\\s+(\\w+)");

    /**
     * 接口编号正则
     */
    public static final Pattern PORT_ID_REG = Pattern.compile("(\\d+\\-\\d+)");

    /**
     * MAC地址正则
     */
    public static final Pattern MAC_REG = Pattern.compile("(\\p{XDigit}{2})(([\\-]\\p{XDigit}{2}){5})");

    /**
     * MAC地址正则
     */
    public static final Pattern MAC_FORMAT = Pattern.compile("([0-9a-zA-Z]{2})(([\\-][0-9a-zA-Z]{2}){5})");

    /**
     * RAM0_Q_BDxx.TXT 正则
     */
    public static final Pattern SPECIAL_FILE_REG1 = Pattern.compile("^(RAM0_Q_BD\\d+\\.TXT)$");

    /**
     * RAM0_Q.TXT 正则
     */
    public static final Pattern SPECIAL_FILE_REG2 = Pattern.compile("^(RAM0_Q\\.TXT)$");

    /**
     * RAM0.TXT 正则
     */
    public static final Pattern SPECIAL_FILE_REG3 = Pattern.compile("^(RAM0\\.TXT)$");

    /**
     * TRIG_FILEx_BDxx.TXT 正则
     */
    public static final Pattern SPECIAL_FILE_REG4 = Pattern.compile("^(TRIG_FILE[0-1]_BD\\d+\\.TXT)$");

    /**
     * CAPTURE_DATA.TXT 正则
     */
    public static final Pattern SPECIAL_FILE_REG5 = Pattern.compile("^(CAPTURE_DATA\\.TXT)$");

    /**
     * IF_GET_DATA_x.TXT 正则
     */
    public static final Pattern SPECIAL_FILE_REG6 = Pattern.compile("^(IF_GET_DATA_[104]\\.TXT)$");

    /**
     * RAMx_I.TXT 或 RAMx_Q.TXT 正则
     */
    public static final Pattern SPECIAL_FILE_REG7 = Pattern.compile("^(RAM[0-1]_[IQ]\\.TXT)$");

    /**
     * A_21.TXT 正则
     */
    public static final Pattern SPECIAL_FILE_REG8 = Pattern.compile("^(A_21\\.TXT)$");

    /**
     * A_32.TXT 正则
     */
    public static final Pattern SPECIAL_FILE_REG9 = Pattern.compile("^(A_32\\.TXT)$");

    /**
     * A_49.TXT 正则
     */
    public static final Pattern SPECIAL_FILE_REG10 = Pattern.compile("^(A_49\\.TXT)$");

    /**
     * TRIG_FILEx.TXT
     */
    public static final Pattern SPECIAL_FILE_REG11 = Pattern.compile("^(TRIG_FILE[0-1]\\.TXT)$");

    public static final String DEL_FILE_NAME = "DELFILE";

    /**
     * 正则过滤——去除后缀
     */
    public static final Pattern SPECIAL_REPLACE_FILE_NAME_REG5 = Pattern.compile("(RAM0_Q_BD\\d+)");

    /**
     * RAMx_I_BDxx.TXT 正则
     */
    public static final Pattern SPECIAL_DELETE_FILE_REG1 = Pattern.compile("^(RAM[0-1]_I_BD\\d+\\.TXT)$");

    /**
     * RAMx_I.TXT 正则
     */
    public static final Pattern SPECIAL_DELETE_FILE_REG2 = Pattern.compile("^(RAM[0-1]_I\\.TXT)$");

    /**
     * RAM1_Q_BDxx.TXT 正则
     */
    public static final Pattern SPECIAL_DELETE_FILE_REG3 = Pattern.compile("^(RAM1_Q_BD\\d+\\.TXT)$");

    /**
     * RAM1_Q.TXT 正则
     */
    public static final Pattern SPECIAL_DELETE_FILE_REG4 = Pattern.compile("^(RAM1_Q\\.TXT)$");

    /**
     * 16进制正则
     */
    public static final Pattern HEXADECIMAL_REG = Pattern.compile("(\\[||\\[\\{)(0x[0-9a-fA-F]{4,8}\\s)(\\]||\\}\\])");

    /**
     * 单词边界正则
     */
    public static final String WORD_BOUNDARY = "\\b";

    /**
     * 判断字符串是否为一个非空串
     */
    public static final Pattern NOT_NULL_STR_REG = Pattern.compile("(\\S+)");

    /**
     * Matches a bracketed timestamp with a numeric offset followed by ">" at the very end of the
     * text, in the form [yyyy-MM-dd HH:mm:ss+hh:mm]>. Exactly one whitespace character is allowed
     * between the date and the time.
     */
    public static final Pattern CMD_END_DATE_TIME_FORMAT_REG = Pattern.compile("(\\[\\d{4}-\\d{2}-\\d{2}\\s{1}\\d{2}:\\d{2}:"
            + "\\d{2}[\\+-]\\d{2}:\\d{2}\\]>$)");

    /**
     * Anchored at the start: "#", two dash-separated numbers, a colon, and then a run of
     * non-whitespace, which may be empty.
     */
    public static final Pattern CMD_END_NEID_REG = Pattern.compile("(^#\\d+-\\d+:\\S*)");

    /**
     * A command enclosed in colons at the start of the text. The "|" characters inside the class
     * are literal, so letters, digits, dashes and "|" are accepted, and "::" also matches.
     */
    public static final Pattern CMD_REG = Pattern.compile("^(:[a-z|A-Z|0-9\\-]*:)");

    /**
     * Group numbers for Matcher.group; for example, with MAIN_CONTROL_BOARD_REG, groups ONE to
     * FOUR are number, word, number, word.
     */
    public static final int MATCH_INDEX_ONE = 1;

    public static final int MATCH_INDEX_TWO = 2;

    public static final int MATCH_INDEX_THREE = 3;

    public static final int MATCH_INDEX_FOUR = 4;

    public static final int MATCH_INDEX_FIVE = 5;

    private RegexConst() {
    }
}
