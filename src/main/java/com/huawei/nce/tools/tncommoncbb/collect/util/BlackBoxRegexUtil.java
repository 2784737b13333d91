package com.huawei.nce.tools.tncommoncbb.collect.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 黑匣子正则表达式工具类
 *
 */
public final class BlackBoxRegexUtil {
    private BlackBoxRegexUtil() {}

    /**
     * 是否匹配正则表达式
     *
     * @param bidName bidName
     * @param unwantedBd unwantedBd
     * @param wantedBd wantedBd
     * @return boolean
     */
    public static boolean isMatchPattern(String bidName, String unwantedBd, String wantedBd) {
        // Returns true only when the first pattern is found and the second is not. Both patterns
        // are case-insensitive and match partially, anywhere in bidName.
        Pattern onePattern = Pattern.compile(unwantedBd, Pattern.CASE_INSENSITIVE);
        Matcher matcher = onePattern.matcher(bidName);

        Pattern anotherPattern = Pattern.compile(wantedBd, Pattern.CASE_INSENSITIVE);
        Matcher mOther = anotherPattern.matcher(bidName);
        return matcher.find() && !mOther.find();
    }

    /**
     * 获取命令回显中的正则表达式匹配结果
     *
     * @param cmdResult cmdResult
     * @param regex regex
     * @param isMatchOne isMatchOne
     * @return List<String>
     */
    public static List<String> getMatchedResultByReg(String cmdResult, String regex, boolean isMatchOne) {
        return getMatchedResultByReg(cmdResult, regex, isMatchOne, 1);
    }

    /**
     * 获取命令回显中的正则表达式匹配结果
     *
     * @param cmdResult 命令回显
     * @param regex 正则表达式
     * @param isMatchOne 是否只要匹配一个符合要求的即可
     * @param groupId group id
     * @return 返回匹配结果列表
     */
    public static List<String> getMatchedResultByReg(String cmdResult, String regex, boolean isMatchOne, int groupId) {
        // Splitting on LF or CRLF means each line is matched separately, so a pattern cannot span
        // lines.
        String[] content = cmdResult.split("\\r?\\n");
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

        List<String> matchedResultList = new ArrayList<>();
        for (String info : content) {
            Matcher matcher = pattern.matcher(info);

            if (matcher.find()) {
                // groupId must exist in the regex, or matcher.group throws. A group that did not
                // take part in the match adds null.
                matchedResultList.add(matcher.group(groupId));
            }

            // With isMatchOne set, scanning stops at the first matching line, so the list holds at
            // most one entry.
            if (isMatchOne && CollectionUtils.isNotEmpty(matchedResultList)) {
                return matchedResultList;
            }
        }

        return matchedResultList;
    }
}
