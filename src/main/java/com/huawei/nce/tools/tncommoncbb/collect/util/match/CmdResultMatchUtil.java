/*
 * Extracts text from command output by regular expression, checks whether a command result is
 * usable, and splits output into trimmed lines. The map-based lookup passes the stored result text
 * to the first-match method. That method calls the all-matches method with first-match mode on and
 * takes element zero. Only the all-matches method hands the real matching to BlackBoxRegexUtil.
 * Validity is checked at two levels: the send-state check alone, or that check plus a scan of the
 * output for the bad-command pattern.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.match;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCmdSendState;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxRegexUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 匹配命令结果工具类
 */
public final class CmdResultMatchUtil {

    private CmdResultMatchUtil() {
    }

    /**
     * 通过正则匹配命令结果数据
     * 返回编译后正则表达式第一个匹配结果
     */
    public static String getCmdResultByReg(String cmd, String regex, Map<String, CmdResult> cmd2ResultMap) {
        String matchResult = StringUtils.EMPTY;
        // The map must not be null; an absent key and a key mapped to null both give the empty
        // string.
        CmdResult cmdResult = cmd2ResultMap.get(cmd);
        if (cmdResult == null) {
            return matchResult;
        }
        return getCmdResultByReg(cmdResult.getResult(), regex);
    }

    /**
     * 通过正则匹配命令结果数据
     * 返回编译后正则表达式第一个匹配结果
     */
    public static String getCmdResultByReg(final String cmdResult, final String regex) {
        List<String> matchedResultList = getCmdAllResultByReg(cmdResult, regex, true);
        if (CollectionUtils.isEmpty(matchedResultList)) {
            return StringUtils.EMPTY;
        }
        return matchedResultList.get(0);
    }

    /**
     * 通过正则匹配命令结果数据
     * 返回编译后正则表达式的所有匹配结果
     * 如果正则为空，将返回整个命令结果字符串
     */
    public static List<String> getCmdAllResultByReg(final String cmdResult, final String regex,
                                                    boolean isMatchFirst) {
        // Empty output returns an immutable empty list before the regex is examined, so this
        // happens even when the regex is also empty.
        if (StringUtils.isEmpty(cmdResult)) {
            return Collections.emptyList();
        }
        List<String> matchedResultList = new ArrayList<>();
        if (StringUtils.isEmpty(regex)) {
            matchedResultList.add(cmdResult);
            return matchedResultList;
        }

        return BlackBoxRegexUtil.getMatchedResultByReg(cmdResult, regex, isMatchFirst);
    }

    /**
     * 命令执行返回结果校验
     *
     * @param cmdResult 命令结果
     * @return 是否校验成功
     */
    public static boolean isCmdResultValid(CmdResult cmdResult) {
        // The state check runs first and short-circuits, so a null result never reaches getResult.
        return isCmdResultStateValid(cmdResult)
            && !RegexConst.BAD_COMMAND_REG.matcher(cmdResult.getResult()).find();
    }

    /**
     * 判断命令状态是否有效。
     *
     * @param cmdResult 命令结果
     * @return {@code true} 状态有效，{@code false} 状态无效。
     */
    public static boolean isCmdResultStateValid(CmdResult cmdResult) {
        return cmdResult != null
            && cmdResult.getSendState() != EnumCmdSendState.FAILED;
    }

    /**
     * 命令结果字符串按行解析，忽略行首尾的空白符，忽略空行
     */
    public static List<String> cmdResultToLines(String cmdResultStr) {
        return cmdResultToLines(cmdResultStr, true);
    }

    /**
     * 命令结果字符串按行解析，忽略行首尾的空白符
     *
     * @param cmdResultStr    命令原始结果
     * @param ignoreBlankLine 是否需要过滤空行（例如\r\n）
     * @return 按行切分的命令结果
     */
    public static List<String> cmdResultToLines(String cmdResultStr, boolean ignoreBlankLine) {
        if (StringUtils.isBlank(cmdResultStr)) {
            return Collections.emptyList();
        }
        // Splitting on an optional carriage return before a newline handles both line-ending
        // styles. String.split drops trailing empty pieces, so with blank lines kept "a\n\n b "
        // gives ["a", "", "b"], while "a\n\n" gives only ["a"].
        String[] strs = cmdResultStr.split("\\r?\\n");
        List<String> lines = new ArrayList<>();
        for (String str : strs) {
            str = str.trim();
            if (!ignoreBlankLine || !StringUtils.isBlank(str)) {
                lines.add(str);
            }
        }
        return lines;
    }
}
