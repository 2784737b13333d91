/*
 * Parses MML table output, where a header row of column titles is followed by data rows, into one
 * map per row keyed by title. The standard path, parseSingleResult, finds the header with
 * locateTitle, which records each title's character offset. orderAndGetFLIndex turns the sorted
 * offsets into column spans, and getValuesByFieldsPos cuts each data row by those spans. The
 * non-standard path matches the header by tokens and splits data rows by whitespace, keeping
 * parenthesised text together. Both paths skip blank and dash-only lines and stop at the first
 * trailer or prompt line.
 */
package com.huawei.nce.tools.tncommoncbb.collect.handle;

import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.model.TabTitlePosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class MmlTableResultHandler extends CmdHandler{
    /**
     * Placeholder that stands in for each parenthesised group while getSplitValueArray splits on
     * whitespace.
     */
    private static final String VALUE_REPLACE = "VALUE_REPLACE";

    @Override
    public List<Map<String, String>> parseNonStandardTableResult(String commandResult, List<String> titleList) {
        String[] tableResLines = commandResult.split("\\r?\\n");
        List<Map<String, String>> parsedResultList = new ArrayList<>(tableResLines.length);
        boolean isMatchedTitle = false;
        for (String tableResLine : tableResLines) {
            tableResLine = tableResLine.trim();
            if (StringUtils.isEmpty(tableResLine) || tableResLine.matches("^[-\\s]+$")) {
                // 跳过空行和分隔线
                continue;
            }
            if (isResultEnd(tableResLine)) {
                break;
            }

            if (!isMatchedTitle) {
                // The header must begin with titleList's titles in order as whitespace-separated
                // tokens, ignoring case; every line before it is discarded.
                isMatchedTitle = locateTitleForSpecial(tableResLine, titleList);
            } else {
                // 从title行匹配到结束查询
                Map<String, String> resMap = getValuesByFieldsPosForSpecial(tableResLine, titleList);
                // Rows are kept even when they are short; titles beyond the row's tokens map to an
                // empty string.
                parsedResultList.add(resMap);
            }
        }
        return parsedResultList;
    }

    private boolean isResultEnd(String tableResLine) {
        // 结束标识 Total records
        // 结束标识 Total 2688 record(s) printed
        // 结束标识：[.+?DIAGNOSE]
        // 结束标识：#0-42:NE_NAME01(X)[203.0.113.2]
        // [20221221080322 +08:00]>
        return tableResLine.contains("Total records") ||
                tableResLine.matches("^Total.+?printed") ||
                tableResLine.matches("\\[.+?diagnose.*?\\]") ||
                tableResLine.matches("^#\\d+-\\d+:.+?\\[.*?\\]\\[.*?\\]\\[\\d+-\\d+-\\d+ .+?\\]>$");
    }

    /**
     * 解析单个表格的查询结果
     * @param singleTabResult 单个表格结果
     * @param titleList 表格列头信息
     * @return 查询结果，不同行数map结构，每行map数最大为表格列头的map数，当有列数据为空(会被splitter过滤)可能小于列头的map数
     */
    @Override
    public List<Map<String, String>> parseSingleResult(String singleTabResult, List<String> titleList) {
        // With no output or no titles there is no header to locate, so an immutable empty list is
        // returned.
        if(StringUtils.isEmpty(singleTabResult) || CollectionUtils.isEmpty(titleList)){
            return Collections.emptyList();
        }
        String[] tabResultLines = singleTabResult.split("\\r?\\n");
        List<Map<String, String>> parsedResultList = new ArrayList<>(tabResultLines.length);
        List<TabTitlePosition> tabTitlePositions = new ArrayList<>(titleList.size());
        boolean isMatchedTitle = false;
        for (String tabResultLine : tabResultLines) {
            // Lines are not trimmed on this path, because the column offsets found in the header
            // are applied to each data row unchanged.
            if (StringUtils.isEmpty(tabResultLine) || tabResultLine.matches("^[-\\s]+$")) {
                continue;
            }
            if (isResultEnd(tabResultLine)) {
                break;
            }

            if (!isMatchedTitle) {
                isMatchedTitle = locateTitle(tabResultLine, titleList, tabTitlePositions);
            } else {
                // 从title行匹配到结束查询
                Map<String, String> resMap = getValuesByFieldsPos(tabResultLine, tabTitlePositions);
                // A row too short to reach a column's span comes back as an empty map and is
                // dropped rather than stored with partial values.
                if (!MapUtils.isEmpty(resMap)) {
                    parsedResultList.add(resMap);
                }
            }
        }
        return parsedResultList;
    }

    /**
     * Extra tokens after the last title are allowed, and an empty titleList makes the first
     * non-blank line count as the header.
     */
    private boolean locateTitleForSpecial(String tableResLine, List<String> titleList) {
        String[] resultArray = tableResLine.trim().split("\\s+");

        for (int index = 0; index < titleList.size(); index++) {
            String title = titleList.get(index);
            if (index >= resultArray.length || !StringUtils.equalsIgnoreCase(title, resultArray[index])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: titles [NAME, STATE] and the line "ne1 (up 2) x" split into ["ne1", "(up 2)", "x"],
     * giving NAME=ne1 and STATE=(up 2); tokens beyond the title count are dropped.
     */
    private Map<String, String> getValuesByFieldsPosForSpecial(String tableResLine, List<String> titleList) {
        Map<String, String> resMap = new HashMap<>(titleList.size());
        String[] resultArray = getSplitValueArray(tableResLine);

        for (int index = 0; index < titleList.size(); index++) {
            String value = "";
            if (index < resultArray.length) {
                value = resultArray[index];
            }
            String uniqueKey = titleList.get(index);
            resMap.put(uniqueKey, value);
        }
        return resMap;
    }

    /**
     * Finds the character offset of each title in a candidate header line. A title that occurs
     * more than once is reduced by getActualTitle to a shared text, and offsets already taken for
     * that text are passed to fullMatchStr, so each copy claims the next unused occurrence. A
     * title written as A|B takes the first alternative found. A title whose alternatives reach
     * NULL before any of them matches is left out. The line is rejected if any other title is
     * missing, or if no title was placed.
     */
    private boolean locateTitle(String tableResLine, List<String> titleList, List<TabTitlePosition> tabTitlePositions) {
        Map<String, List<Integer>> preSameStrIndexMap = new HashMap<>(16);
        Map<String, Integer> titleAndIndexMap = new HashMap<>(16);
        for (String title : titleList) {
            String actualTitle = getActualTitle(title);
            List<Integer> preSameStrIndexs = preSameStrIndexMap.getOrDefault(actualTitle, new ArrayList<>());
            // 当前title可能为 xxx|IF
            String[] titleArr;
            if (actualTitle.contains("|")) {
                titleArr = actualTitle.split("\\|");
            } else {
                titleArr = new String[]{actualTitle};
            }
            boolean hasNullTitle = false;
            int index = 0;
            for (String eachTitle : titleArr) {
                if (StringUtils.equals("NULL", eachTitle)) {
                    hasNullTitle = true;
                }

                index = fullMatchStr(tableResLine, eachTitle, preSameStrIndexs);
                if (-1 != index) {
                    break;
                }
            }

            if (hasNullTitle) {
                // 跳过当前title
                continue;
            }

            if (-1 == index) {
                return false;
            }
            // The offset is recorded under the shared text so a later duplicate cannot reuse this
            // column, while the result map is keyed by the full title so each duplicate keeps its
            // own key.
            preSameStrIndexs.add(index);
            if (!preSameStrIndexMap.containsKey(actualTitle)) {
                preSameStrIndexMap.put(actualTitle, preSameStrIndexs);
            }
            titleAndIndexMap.put(title, index);
        }
        if (titleAndIndexMap.isEmpty()) {
            return false;
        }

        orderAndGetFLIndex(titleAndIndexMap, tableResLine, tabTitlePositions);
        return true;
    }

    /**
     * Returns the first capture group of REPEAT_TITLE_PATTERN when it matches anywhere in the
     * title; otherwise the title is returned unchanged.
     */
    private String getActualTitle(String title) {
        Matcher matcher = RegexConst.REPEAT_TITLE_PATTERN.matcher(title);
        String actualTitle = title;
        if (matcher.find()) {
            actualTitle = matcher.group(1);
        }
        return actualTitle;
    }

    // src:  A  2                     -----  BSC6900    2           -   -         -                   -         NM
    // dst:  2
    // result  不等于 该title
    private int fullMatchStr(String src, String pattern, List<Integer> preSameStrIndexs) {
        // Returns the offset in src where pattern stands as a whole space-delimited word at an
        // offset not already in preSameStrIndexs, or -1. Padding src with a space on each side
        // lets words at either end be tested like any other. Example: in "A 2 B", the pattern "2"
        // is found at padded index 3 and returned as 2.
        if (StringUtils.isEmpty(src) || StringUtils.isEmpty(pattern)) {
            return -1;
        }
        String source = " " + src + " ";
        int index = 1;
        char firstChar = pattern.charAt(0);
        while (index < source.length()) {
            char curSrcChar = source.charAt(index);
            char curPreSrcChar = source.charAt(index - 1);

            if (firstChar != curSrcChar || ' ' != curPreSrcChar) {
                index++;
                continue;
            }
            // A start this late leaves no room for the pattern plus the trailing space check, and
            // every later start is later still, so the search ends.
            if (index >= source.length() - pattern.length()) {
                return -1;
            }
            int srcLastCharIndex = index + pattern.length();
            String srcSubStr = source.substring(index, srcLastCharIndex);
            char srcLastChar = source.charAt(srcLastCharIndex);
            // Subtracting one removes the leading pad, so the result is an offset into src itself.
            int resIndex = index - 1;
            if (isMatched(srcSubStr, pattern, srcLastChar, preSameStrIndexs, resIndex)) {
                return resIndex;
            }
            index++;
        }
        return -1;
    }

    private boolean isMatched(String srcSubStr, String pattern, char srcLastChar, List<Integer> preSameStrIndexs,
                                     int resIndex) {
        return srcSubStr.equals(pattern)
                && ' ' == srcLastChar
                && !preSameStrIndexs.contains(resIndex);
    }

    /**
     * Sorts the placed titles by offset and gives each one a span from its own start to the next
     * title's start, so a column also covers the gap before the next header. The last title's end
     * is set to the header line's last index, but getValuesByFieldsPos replaces it with each row's
     * own length.
     */
    private void orderAndGetFLIndex(Map<String, Integer> titleAndIndexMap, String mmlResLine,
                                    List<TabTitlePosition> tabTitlePositions) {
        List<Map.Entry<String, Integer>> titleAndIndexList = new ArrayList<>(titleAndIndexMap.entrySet());
        titleAndIndexList.sort(Comparator.comparingInt(Map.Entry::getValue));
        for (int index = 0; index < titleAndIndexList.size(); index++) {
            Map.Entry<String, Integer> entry = titleAndIndexList.get(index);
            boolean isLastTitle = false;
            int lastPosition;
            if (index == titleAndIndexList.size() - 1) {
                isLastTitle = true;
                lastPosition = mmlResLine.length() - 1;
            } else {
                lastPosition = titleAndIndexList.get(index + 1).getValue();
            }

            String title = entry.getKey();
            TabTitlePosition titlePosition = new TabTitlePosition();
            titlePosition.setFirstPosition(entry.getValue());
            titlePosition.setLastPosition(lastPosition);
            titlePosition.setTitle(title);
            titlePosition.setLastTitle(isLastTitle);
            tabTitlePositions.add(titlePosition);
        }
    }

    /**
     * Cuts each data row at the header offsets and trims each piece. If any span starts, or for a
     * column other than the last ends, beyond the row, the whole row yields an empty map. Example:
     * the header "ID  NAME" gives ID 0..4 and NAME 4..end, so the row "7   ne1" gives ID=7 and
     * NAME=ne1.
     */
    private Map<String, String> getValuesByFieldsPos(String tableResLine, List<TabTitlePosition> tabTitlePositions) {
        Map<String, String> resMap = new HashMap<>(16);
        for (TabTitlePosition titlePosition : tabTitlePositions) {
            int lastPosition = titlePosition.getLastPosition();
            if (titlePosition.isLastTitle()) {
                lastPosition = tableResLine.length();
            }

            int firstPosition = titlePosition.getFirstPosition();
            if (firstPosition > tableResLine.length() || lastPosition > tableResLine.length()) {
                return new HashMap<>(16);
            }
            String key = titlePosition.getTitle();
            String value = tableResLine.substring(firstPosition, lastPosition).trim();
            resMap.put(key, value);
        }
        return resMap;
    }

    /**
     * Splits on whitespace while keeping each parenthesised part whole. Each (...) group is first
     * swapped for VALUE_REPLACE, the text is split, and the placeholders found by
     * VALUE_REPLACE_REG are restored in order of appearance. For example, "a (b c) d" becomes "a
     * VALUE_REPLACE d" and then ["a", "(b c)", "d"].
     */
    private static String[] getSplitValueArray(String originalValue) {
        Pattern pattern = Pattern.compile("(\\(.+?\\))", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(originalValue);
        List<String> allOriginalStrList = new ArrayList<>();
        while (matcher.find()) {
            allOriginalStrList.add(matcher.group(1));
        }
        if (CollectionUtils.isEmpty(allOriginalStrList)) {
            // Without any parentheses a plain whitespace split is enough.
            return originalValue.split("\\s+");
        }

        String tempValue = originalValue;
        for (String quotePairsStr : allOriginalStrList) {
            // quotePairsStr is quoted so replaceFirst matches it as literal text.
            tempValue = tempValue.replaceFirst(Pattern.quote(quotePairsStr), VALUE_REPLACE);
        }

        String[] splitArray = tempValue.split("\\s+");
        // replaceIndex runs across all tokens, so the nth placeholder in the line receives the nth
        // captured group.
        int replaceIndex = 0;
        for (int index = 0; index < splitArray.length; index++) {
            Matcher regexMatcher = RegexConst.VALUE_REPLACE_REG.matcher(splitArray[index]);
            while (regexMatcher.find()) {
                String group = regexMatcher.group(1);
                splitArray[index] = splitArray[index].replaceFirst(group,
                    Matcher.quoteReplacement(allOriginalStrList.get(replaceIndex)));
                replaceIndex++;
            }
        }

        return splitArray;
    }
}
