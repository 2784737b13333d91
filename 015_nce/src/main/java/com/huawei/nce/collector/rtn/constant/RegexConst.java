/*
 * Holds precompiled regular expressions for parsing device replies and file names, plus the group
 * index constants used with them.
 */
package com.huawei.nce.collector.rtn.constant;

import java.util.regex.Pattern;

/**
 * 正则表达式常量
 *
 */
public final class RegexConst {
    /**
     * For "12  ABC  " group 1 is "12" and group 2 is "ABC"; the trailing whitespace must be
     * present for a match.
     */
    public static final Pattern LGC_BOARD_REG = Pattern.compile("(\\d+.*?)\\s+(\\w+)\\s+");

    /**
     * Needs leading and trailing whitespace; " 1 ABC 2 DEF " gives groups 1, ABC, 2 and DEF.
     */
    public static final Pattern MAIN_CONTROL_BOARD_REG = Pattern.compile("\\s+(\\d+)\\s+(\\w+)\\s+(\\d+)\\s+(\\w+)\\s+");

    public static final Pattern MAIN_CONTROL_SINGLE_BOARD_REG = Pattern.compile("(\\d+)\\s+(\\w+)");

    public static final Pattern PORT_ID_REG = Pattern.compile("(\\d+\\-\\d+)");

    /**
     * For "00-1A-2B-3C-4D-5E" group 1 is "00" and group 2 holds the remaining five hyphenated
     * pairs; MAC_FORMAT accepts any letter, not only hex digits.
     */
    public static final Pattern MAC_REG = Pattern.compile("(\\p{XDigit}{2})(([\\-]\\p{XDigit}{2}){5})");

    public static final Pattern MAC_FORMAT = Pattern.compile("([0-9a-zA-Z]{2})(([\\-][0-9a-zA-Z]{2}){5})");

    public static final Pattern SPECIAL_FILE_REG1 = Pattern.compile("^(RAM0_Q_BD[\\d+]\\.TXT)$");

    public static final Pattern SPECIAL_FILE_REG2 = Pattern.compile("^(RAM0_Q\\.TXT)$");

    public static final Pattern SPECIAL_FILE_REG3 = Pattern.compile("^(RAM0\\.TXT)$");

    public static final Pattern SPECIAL_FILE_REG4 = Pattern.compile("^(TRIG_FILE[0-1]_BD[\\d+]\\.TXT)$");

    public static final Pattern SPECIAL_FILE_REG5 = Pattern.compile("^(CAPTURE_DATA\\.TXT)$");

    public static final Pattern SPECIAL_REPLACE_FILE_NAME_REG5 = Pattern.compile("(RAM0_Q_BD[\\d+])");

    /**
     * Anchored and case-sensitive, so these delete patterns need the bare upper-case file name,
     * such as RAM1_I_BD12.TXT.
     */
    public static final Pattern SPECIAL_DELETE_FILE_REG1 = Pattern.compile("^(RAM[0-1]_I_BD\\d+\\.TXT)$");

    public static final Pattern SPECIAL_DELETE_FILE_REG2 = Pattern.compile("^(RAM[0-1]_I\\.TXT)$");

    public static final Pattern SPECIAL_DELETE_FILE_REG3 = Pattern.compile("^(RAM1_Q_BD\\d+\\.TXT)$");

    public static final Pattern SPECIAL_DELETE_FILE_REG4 = Pattern.compile("^(RAM1_Q\\.TXT)$");

    public static final Pattern HEXADECIMAL_REG = Pattern.compile("(\\[||\\[\\{)(0x[0-9a-fA-F]{4,8}\\s)(\\]||\\}\\])");

    /**
     * A plain string, not a Pattern, so it can be joined into other expression strings.
     */
    public static final String WORD_BOUNDARY = "\\b";

    public static final Pattern NOT_NULL_STR_REG = Pattern.compile("(\\S+)");

    public static final Pattern CMD_END_DATE_TIME_FORMAT_REG = Pattern
        .compile("(\\[\\d{4}-\\d{2}-\\d{2}\\s{1}\\d{2}:\\d{2}:\\d{2}[\\+-]\\d{2}:\\d{2}\\]>$)");

    public static final Pattern CMD_END_NEID_REG = Pattern.compile("(^#\\d+-\\d+:\\S*)");

    /**
     * Group 1 of ":dbms-compare-all:x" is ":dbms-compare-all:", the same shape as the keys in
     * MMLCmdTimeOutConst.
     */
    public static final Pattern CMD_REG = Pattern.compile("^(:[a-z|A-Z|0-9\\-]*:)");

    /**
     * Group numbers for Matcher.group; group zero would be the whole match.
     */
    public static final int MATCH_INDEX_ONE = 1;

    public static final int MATCH_INDEX_TWO = 2;

    public static final int MATCH_INDEX_THREE = 3;

    public static final int MATCH_INDEX_FOUR = 4;

    public static final int MATCH_INDEX_FIVE = 5;

    private RegexConst() {
    }
}
