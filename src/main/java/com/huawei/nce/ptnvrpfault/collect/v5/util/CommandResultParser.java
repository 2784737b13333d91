/*
 * Turns CLI command output into maps from a column or key name to a list of values. parse takes
 * the table path when the text contains "Total records :" followed by digits, and the
 * colon-separated key-value path otherwise. userDefinParseTable instead fills the caller's keys
 * from the groups of a caller's regex. The table path cuts fixed column spans from the header with
 * getColFlag and slices header and rows with getColValue. parseHead gives the same list objects to
 * the result map and to parseContext, so rows appended in parseContext appear in the map.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 命令解析
 *
 */
public final class CommandResultParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommandResultParser.class);

    private static final Pattern TABLE_PATTERN = Pattern.compile("Total records :([0-9]+)");

    private CommandResultParser() {
    }

    /**
     * 通过key-value的形式返回数据
     *
     * @param msg      数据
     * @param keyValue key数组
     * @param pattern  匹配正则
     * @return key-value的数据
     */
    public static Map<String, List<String>> userDefinParseTable(String msg, String[] keyValue, Pattern pattern) {
        // A LinkedHashMap keeps the keys in array order. saveUserDefineMatchInfo relies on that
        // order to pair the first key with regex group 1, the second with group 2, and so on.
        Map<String, List<String>> resultMap = new LinkedHashMap<>(0);
        for (String key : keyValue) {
            resultMap.put(key, new ArrayList<>(0));
        }

        String[] lines = msg.split("\n");
        for (String line : lines) {
            saveUserDefineMatchInfo(line, pattern, resultMap);
        }

        if (LOGGER.isDebugEnabled()) {
            for (Map.Entry<String, List<String>> entry : resultMap.entrySet()) {
                LOGGER.debug(LogMessage.CMD_RESULT_MAP, entry.getKey(), entry.getValue());
            }
        }

        return resultMap;
    }

    /**
     * 保存正则匹配的信息
     *
     * @param lineMsg
     * @param pattern
     * @param resultMap
     */
    public static void saveUserDefineMatchInfo(String lineMsg, Pattern pattern, Map<String, List<String>> resultMap) {
        if (null == lineMsg) {
            return;
        }

        Matcher mt = pattern.matcher(lineMsg);
        if (!mt.find()) {
            return;
        }

        int matchIndex = 1;
        // Each matching line adds one value to every key, so all lists stay the same length and
        // index i describes one row. The pattern needs at least as many groups as there are keys,
        // or group() throws.
        for (Map.Entry<String, List<String>> entry : resultMap.entrySet()) {
            entry.getValue().add(mt.group(matchIndex));
            matchIndex++;
        }
    }

    /**
     * 将命令解析成Map
     *
     * @param msg 数据
     * @return key-value的数据
     */
    public static Map<String, List<String>> parse(String msg) {
        if (null == msg) {
            return new HashMap<>(0);
        } else {
            Matcher mt = TABLE_PATTERN.matcher(msg);
            return mt.find() ? parseResultTable(msg) : parseResultKV(msg);
        }
    }

    /**
     * 将命令按key-value的形式解析
     *
     * @param msg 数据
     * @return Map<String, List < String>>
     */
    public static Map<String, List<String>> parseResultKV(String msg) {
        HashMap<String, List<String>> resultMap = new HashMap<>(0);
        String[] resultLine = msg.split("\n");
        for (String line : resultLine) {
            // Only the trimmed text before the first colon and the untrimmed text up to the second
            // colon are kept. For example, "Time : 10:20" stores key "Time" with value " 10". A
            // later line with the same key replaces the earlier value.
            String[] kv = line.split(":");
            if (kv.length > 1) {
                resultMap.put(kv[0].trim(), Collections.singletonList(kv[1]));
            }
        }
        return resultMap;
    }

    /**
     * 将表格数据解析成Map<String, List<String>>
     *
     * @param msg
     * @return
     */
    public static Map<String, List<String>> parseResultTable(String msg) {
        HashMap<String, List<String>> resultMap = new HashMap<>(0);

        final String[] resultLine = msg.split("\n");

        if (resultLine.length <= 1) {
            LOGGER.info(LogMessage.CMD_RESULT_LESS_TWO_LINE);
        } else {
            // The first line is skipped; the header is the second line, and data rows start from
            // the third line in parseContext.
            final String resultHead = resultLine[1];
            final List<Integer[]> colFlag = getColFlag(resultHead);
            final List<List<String>> colHeader = parseHead(resultMap, resultHead, colFlag);
            parseContext(colHeader, resultLine, colFlag);
        }

        if (LOGGER.isDebugEnabled()) {
            for (Map.Entry<String, List<String>> entry : resultMap.entrySet()) {
                LOGGER.debug(LogMessage.CMD_RESULT_MAP, entry.getKey(), entry.getValue());
            }
        }

        return resultMap;
    }

    /**
     * 解析表格的头部
     *
     * @param resultMap  存储解析结果的map
     * @param headString 头部字符串
     * @param colFlag    列信息
     * @return
     */
    public static List<List<String>> parseHead(Map<String, List<String>> resultMap, String headString,
                                               List<Integer[]> colFlag) {
        List<String> headList = getColValue(headString, colFlag);
        List<List<String>> colHeader = new ArrayList<>(headList.size());
        for (String s : headList) {
            ArrayList<String> tempList = new ArrayList<>(0);
            colHeader.add(tempList);
            // The same list instance goes into the map and into colHeader. A duplicate header name
            // overwrites the map entry, so only the last such column can be reached through the
            // map.
            resultMap.put(s, tempList);
        }
        return colHeader;
    }

    /**
     * 解析表格内容
     *
     * @param colHeader 列头
     * @param context   内容
     * @param colFlag   列信息
     */
    public static void parseContext(List<List<String>> colHeader, String[] context, List<Integer[]> colFlag) {
        // Blank lines are skipped, and the first line containing "Total records :" ends the parse,
        // so the footer is never read as a row. Each row yields one value per span, which matches
        // the size of colHeader.
        for (int line = 2; line < context.length; line++) {
            String lineText = context[line];
            if (StringUtils.isNotEmpty(lineText.trim())) {
                if (lineText.contains(ResultKeyValue.RESULT_END_FLAG)) {
                    return;
                }
                List<String> contextList = getColValue(lineText, colFlag);
                for (int i = 0; i < contextList.size(); i++) {
                    colHeader.get(i).add(contextList.get(i));
                }
            }
        }
    }

    /**
     * 返回列数据
     *
     * @param msgHead
     * @return
     */
    public static List<Integer[]> getColFlag(String msgHead) {
        ArrayList<Integer[]> colFlag = new ArrayList<>(11);
        char[] chars = msgHead.toCharArray();
        int spaceNum = 0;
        int notSpaceNum = 0;
        // Each span runs from the end of the previous span to the end of a run of spaces, so it
        // covers a word plus the spaces after it. For "  ab  cd " the spans are {0,2}, {2,6} and
        // {6,9}. The first span, which covers only the leading spaces, is removed below. Text
        // after the last run of spaces gets no span.
        Integer[] coordinate = {0, 0};
        for (int charCol = 0; charCol < chars.length; charCol++) {
            if (chars[charCol] == ' ') {
                spaceNum++;
                if (charCol >= chars.length - 1 || chars[charCol + 1] != ' ') {
                    coordinate[0] = coordinate[1];
                    coordinate[1] = coordinate[1] + (spaceNum + notSpaceNum);
                    // The array is cloned because coordinate is reused for the next span.
                    colFlag.add(coordinate.clone());
                    notSpaceNum = 0;
                }
            } else {
                notSpaceNum++;
                spaceNum = 0;
            }
        }

        if (!colFlag.isEmpty()) {
            colFlag.remove(0);
        }

        return colFlag;
    }

    /**
     * 返回列数据
     *
     * @param msg
     * @param colFlag
     * @return
     */
    public static List<String> getColValue(String msg, List<Integer[]> colFlag) {
        Iterator<Integer[]> colIte = colFlag.iterator();
        ArrayList<String> colValue = new ArrayList<>(11);
        while (colIte.hasNext()) {
            Integer[] coordinate = colIte.next();
            // A row shorter than the header gets an empty string for spans that start past its
            // end, and the remaining text for a span that the row's end cuts off.
            if (coordinate[0] > msg.length()) {
                colValue.add("");
            } else if (coordinate[1] == -1 || coordinate[1] > msg.length()) {
                colValue.add(msg.substring(coordinate[0]).trim());
            } else {
                colValue.add(msg.substring(coordinate[0], coordinate[1]).trim());
            }
        }
        return colValue;
    }
}
