/*
 * Turns command output laid out as a fixed-width text table into one map per data row. The public
 * entry splits the output into CRLF lines and uses a "Total records" trailer to choose where
 * scanning starts. It then looks for a header line that holds every expected column head and
 * records each head's character span as a "start,end" string. Each following line is cut at those
 * spans and trimmed, until a blank line, a "Total records" line or an end-of-command line. Row
 * maps are keyed by the map values used as head texts.
 */
package com.huawei.nce.collector.rtn.cmd;

import com.huawei.nce.collector.rtn.constant.RegexConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * TableHeadParser.
 *
 */
public final class TableHeadParser {
    /**
     * Constructor.
     */
    private TableHeadParser() {
    }

    /**
     * parserResultByListHeadOfInvolvedCommand.
     *
     * @param tableHeadMap tableHeadMap
     * @param resultValue resultValue
     * @return List<Map<String, String>>
     */
    public static List<Map<String, String>> parserResultByListHeadOfInvolvedCommand(
            Map<String, String> tableHeadMap, String resultValue) {
        // Empty output or an empty head map yields an immutable empty list, so callers must not
        // add to the result.
        if (StringUtils.isEmpty(resultValue) || CollectionUtils.isEmpty(tableHeadMap)) {
            return Collections.emptyList();
        }
        return parseResultValueByTableHeads(resultValue, tableHeadMap);
    }

    private static List<Map<String, String>> parseResultValueByTableHeads(String resultValue,
                                                                   Map<String, String> tableHeadMap) {
        List<Map<String, String>> resultValueList = new ArrayList<>();
        String[] resultValues = resultValue.split("\\r\\n");
        Map<String, String> tableHeadIndexMap = new HashMap<>();
        boolean findTableHeadIndexFlag = false;
        int times = 0;
        for (int i = getHeadIndex(resultValues); i < resultValues.length; i++) {
            String oneLineData = resultValues[i];
            if (!findTableHeadIndexFlag) {
                tableHeadIndexMap = getTableHeadIndex(oneLineData, tableHeadMap);
                if (!CollectionUtils.isEmpty(tableHeadIndexMap)) {
                    findTableHeadIndexFlag = true;
                }
                // The counter gives header detection three tries and stops the loop on the third
                // line tried, even when that line is the header, so rows are read only when the
                // header is the first or second line tried.
                if (times == 2) {
                    break;
                } else {
                    ++times;
                }
                continue;
            }
            // Checked before a row is built, so the terminating line itself never becomes a row.
            if (isCmdEnd(oneLineData)) {
                break;
            }
            resultValueList.add(getTableDataByTableHeadIndex(oneLineData, tableHeadIndexMap));
        }
        return resultValueList;
    }

    /**
     * Scans upward, and each "Total records: N" line overwrites the result, so the topmost one
     * that has a count wins. It steps back N rows plus one header line: "Total records: 3" at
     * index 10 gives start 6 (header at 6, rows 7 to 9), clamped at 0. Without such a line or a
     * colon, scanning starts at 0; a non-numeric count throws NumberFormatException.
     */
    private static int getHeadIndex(String[] resultValues) {
        int index = 0;
        for (int i = resultValues.length - 1; i >= 0; i--) {
            if (StringUtils.contains(resultValues[i], "Total records")) {
                String[] strArr = StringUtils.split(resultValues[i].trim(), ":");
                if (strArr.length > 1) {
                    int totleRecords = Integer.parseInt(strArr[strArr.length - 1].trim());
                    index = Math.max(0, i - (totleRecords + 1));
                }
            }
        }
        return index;
    }

    /**
     * Quick pre-check on the first key in the map's iteration order. The line is accepted only if
     * as many heads were located as the map has entries and the trimmed header texts include every
     * key; an empty map tells the caller to try the next line.
     */
    private static Map<String, String> getTableHeadIndex(String oneLineData, Map<String, String> tableHeadMap) {
        List<String> tableHeadList = tableHeadMap.keySet().stream().collect(Collectors.toList());
        if (StringUtils.indexOf(oneLineData, tableHeadList.get(0)) == -1) {
            return Collections.emptyMap();
        }
        List<String> newTableHeadList = new ArrayList<>();
        Map<String, String> tableHeadIndexMap = getTableHeadIndexList(oneLineData, tableHeadMap, newTableHeadList);
        if (newTableHeadList.size() == tableHeadMap.size() && newTableHeadList.containsAll(tableHeadList)) {
            return tableHeadIndexMap;
        }
        return Collections.emptyMap();
    }

    /**
     * Heads not found as whole words are skipped, which leaves newTableHeadList short and makes
     * the caller reject the line.
     */
    private static Map<String, String> getTableHeadIndexList(String oneLineData,
                                                      Map<String, String> tableHeadMap,
                                                      List<String> newTableHeadList) {
        // The trailing space lets the last head match tableHead + " ".
        String tableHeadStr = oneLineData + " ";
        Map<String, String> tableHeadIndexMap = new HashMap<>();
        for (Map.Entry<String, String> headMap : tableHeadMap.entrySet()) {
            String tableHead = headMap.getValue();
            if (!isTableHeadExist(tableHead, oneLineData)) {
                continue;
            }
            Map<String, Integer> startAndEndIndex = getStartAndEndIndex(tableHeadStr, tableHead);
            int startIndex = startAndEndIndex.get("startIndex");
            int endIndex = startAndEndIndex.get("endIndex");
            newTableHeadList.add(StringUtils.substring(oneLineData, startIndex, endIndex).trim());
            tableHeadIndexMap.put(tableHead, startIndex + "," + endIndex);
        }
        return tableHeadIndexMap;
    }

    /**
     * The lookarounds reject a head directly preceded or followed by a letter, digit or
     * underscore, so a head never matches inside a longer word.
     */
    private static boolean isTableHeadExist(String tableHead, String tableHeadStr) {
        // The head is quoted into the pattern, so it is matched literally.
        Pattern patHead = Pattern.compile("(?<!\\w)" + Pattern.quote(tableHead) + "(?!\\w)");
        Matcher matHead = patHead.matcher(tableHeadStr);
        return matHead.find();
    }

    /**
     * A column starts at the first occurrence of the head followed by a space and ends where the
     * first match of NOT_NULL_STR_REG after the head begins. With no match the end stays
     * Integer.MAX_VALUE; StringUtils.substring clamps it to the line length, so the last column
     * takes the rest of each data line. A head at 0 whose following match starts at 5 gets "0,5".
     */
    private static Map<String, Integer> getStartAndEndIndex(String tableHeadStr, String tableHead) {
        Map<String, Integer> indexMap = new HashMap<>();
        int startIndex = StringUtils.indexOf(tableHeadStr, tableHead + " ");
        int endIndex = Integer.MAX_VALUE;
        String headNames = StringUtils.substring(tableHeadStr, startIndex + tableHead.length());
        Matcher matcher = RegexConst.NOT_NULL_STR_REG.matcher(headNames);
        if (matcher.find()) {
            String nextHead = matcher.group();
            endIndex = StringUtils.indexOf(tableHeadStr, nextHead, startIndex + tableHead.length());
        }
        indexMap.put("startIndex", startIndex);
        indexMap.put("endIndex", endIndex);
        return indexMap;
    }

    /**
     * Spans beyond the end of a short data line give an empty string because StringUtils.substring
     * clamps both bounds; a value that does not split into two parts is skipped.
     */
    private static Map<String, String> getTableDataByTableHeadIndex(String oneLineData,
                                                             Map<String, String> tableHeadIndexMap) {
        Map<String, String> dataMap = new HashMap<>();
        for (Map.Entry<String, String> tableHeadIndex : tableHeadIndexMap.entrySet()) {
            String key = tableHeadIndex.getKey();
            String value = tableHeadIndex.getValue();
            String[] indexs = StringUtils.split(value, ",");
            if (indexs.length != 2) {
                continue;
            }
            dataMap.put(key, StringUtils.substring(oneLineData, Integer.parseInt(indexs[0]),
                    Integer.parseInt(indexs[1])).trim());
        }
        return dataMap;
    }

    /**
     * Only both patterns matching together end the table; a date-time or NE id match alone does
     * not.
     */
    private static boolean isCmdEnd(String oneLineData) {
        String newOneLineData = StringUtils.trim(oneLineData);
        if (StringUtils.isEmpty(newOneLineData) || StringUtils.contains(oneLineData, "Total records")) {
            return true;
        }
        Matcher dateTimeMatcher = RegexConst.CMD_END_DATE_TIME_FORMAT_REG.matcher(oneLineData);
        Matcher neidMatcher = RegexConst.CMD_END_NEID_REG.matcher(oneLineData);
        return dateTimeMatcher.find() && neidMatcher.find();
    }
}
