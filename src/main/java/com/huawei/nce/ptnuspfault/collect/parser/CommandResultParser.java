/*
 * Turns device command output into a map from a column or key name to its values. parse picks
 * table parsing when the text holds a "Total records :" count, and key-value parsing otherwise. In
 * table mode getColFlag derives character ranges from the header's space runs. parseHead creates
 * one list per header name and shares each list between the result map and colHeader. parseContext
 * then fills those shared lists row by row, so the map is populated without further puts.
 */
package com.huawei.nce.ptnuspfault.collect.parser;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class CommandResultParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommandResultParser.class);

    // 表格形式返回结果点数正则
    private static final Pattern TABLE_PATTERN = Pattern.compile("Total records :([0-9]+)");

    private CommandResultParser(){
    }

    /**
     * Null or empty text yields an immutable empty map; the count pattern may match anywhere in
     * the text.
     */
    public static Map<String, List<String>> parse(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return Collections.emptyMap();
        }
        Matcher mt = TABLE_PATTERN.matcher(msg);
        return mt.find() ? parseResultTable(msg) : parseResultKV(msg);
    }

    /**
     * Each line is split on every colon: the trimmed text before the first colon becomes the key,
     * and the untrimmed text between the first and second colon becomes the value, so text after a
     * second colon is lost. Lines with no colon, or nothing after it, are skipped. A repeated key
     * keeps its last value, stored in a one-element immutable list.
     */
    public static Map<String, List<String>> parseResultKV(String msg) {
        final String colSplit = ":";
        final String line = "\n";
        HashMap<String, List<String>> resultMap = new HashMap<>(0);

        String[] resultLine = msg.split(line);
        for (String lineStr : resultLine) {
            String[] kv = lineStr.split(colSplit);
            if (kv.length > 1) {
                resultMap.put(kv[0].trim(), Collections.singletonList(kv[1]));
            }
        }
        return resultMap;
    }

    public static Map<String, List<String>> parseResultTable(String msg) {
        final String line = "\n";
        HashMap<String, List<String>> resultMap = new HashMap<>(0);
        String[] resultLine = msg.split(line);
        if (resultLine.length > 1) {
            // The first line is skipped and the second is the header; the ranges taken from it are
            // applied unchanged to every data row, so rows must line up with the header.
            String resultHead = resultLine[1];
            List<Integer[]> colFlag = getColFlag(resultHead);
            // 提取列头
            List<List<String>> colHeader = parseHead(resultMap, resultHead, colFlag);
            // 提取数据
            parseContext(colHeader, resultLine, colFlag);
        } else {
            LOGGER.info("The current data is less than two lines, please confirm the return result");
        }
        if (LOGGER.isDebugEnabled()) {
            for (Map.Entry<String, List<String>> entry : resultMap.entrySet()) {
                // 打印list
                LOGGER.debug("resultMap:Key = {},Value = {}", entry.getKey(), entry.getValue());
            }
        }
        return resultMap;
    }

    /**
     * Map and returned list hold the same list objects, matched by position to colFlag. A repeated
     * header name replaces the earlier map entry, and that earlier column no longer appears in the
     * result.
     */
    public static List<List<String>> parseHead(Map<String, List<String>> resultMap, String headString, List<Integer[]> colFlag) {
        List<String> headList = getColValue(headString, colFlag);
        List<List<String>> colHeader = new ArrayList<>(headList.size());
        // 生成每列数据list
        for (String hdIte : headList) {
            ArrayList<String > tempList = new ArrayList<>(0);
            colHeader.add(tempList);
            // 填入头部数据到结果map
            resultMap.put(hdIte, tempList);
        }
        return colHeader;
    }

    /**
     * Data starts at the third line. Blank lines are skipped, and the first line containing "Total
     * records :" ends the scan. Each row yields one value per range, the same count as colHeader.
     */
    public static void parseContext(List<List<String>> colHeader, String [] context, List<Integer[]> colFlag) {
        final String totalRecord = "Total records :";
        for (int line = 2; line < context.length; line++) {
            String lineText = context[line];
            if (StringUtils.isNotEmpty(lineText.trim())) {
                if (lineText.contains(totalRecord)) {
                    break;
                }
                List<String> contextList = getColValue(lineText, colFlag);
                for (int i = 0; i < contextList.size(); i++) {
                    colHeader.get(i).add(contextList.get(i));
                }
            }
        }
    }

    /**
     * Each run of spaces closes a range that starts at the previous end and spans the preceding
     * non-space characters plus that run. The header "  ID  Name  " gives [0,2], [2,6] and [6,12].
     * The first range, taken as leading blanks, is then removed, leaving ID at [2,6] and Name at
     * [6,12].
     */
    public static List<Integer []> getColFlag(String msgHead) {
        final int arrayLength = 11;
        ArrayList<Integer[]> colFlag = new ArrayList<>(arrayLength);
        char[] chars = msgHead.toCharArray();
        char nullChar = ' ';
        int spaceNum = 0;
        int notSpaceNum = 0;
        Integer[] coordinate = {0, 0};
        for (int charCol = 0; charCol < chars.length; charCol++) {
            // 空格数量
            if (chars[charCol] == nullChar) {
                spaceNum++;
                // 一列结束
                if (charCol >= chars.length - 1 || chars[charCol + 1] != nullChar) {
                    coordinate[0] = coordinate[1];
                    coordinate[1] = coordinate[1] + (spaceNum + notSpaceNum);
                    // coordinate is reused on every iteration, so a copy is stored; storing the
                    // array itself would make every entry equal the last range.
                    colFlag.add(coordinate.clone());
                    // 清空非空格数
                    notSpaceNum = 0;
                }
            } else {
                // 累计非空字符数量
                notSpaceNum++;
                // 清空空格数
                spaceNum = 0;
            }
        }
        // 由于数据默认第一列最小为0
        if (!colFlag.isEmpty()) {
            colFlag.remove(0);
        }
        return colFlag;
    }

    /**
     * A range starting past the line's end gives "". An end within the line gives the trimmed
     * substring, and an end past the line, or -1, takes the rest of the line. With [2,6] and
     * [6,12], the row "  7   eth0" gives "7" and "eth0".
     */
    public static List<String> getColValue(String msg, List<Integer[]> colFlag) {
        final int arrayLength = 11;
        Iterator<Integer[]> colIte = colFlag.iterator();
        ArrayList<String> colValue = new ArrayList<>(arrayLength);
        while (colIte.hasNext()) {
            Integer[] coordinate = colIte.next();
            if (coordinate[0] > msg.length()) {
                colValue.add("");
                continue;
            }
            if (coordinate[1] != -1 && coordinate[1] <= msg.length()) {
                colValue.add(msg.substring(coordinate[0], coordinate[1]).trim());
            } else {
                colValue.add(msg.substring(coordinate[0]).trim());
            }
        }

        return colValue;
    }
}
