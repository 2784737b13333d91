/*
 * Turns text tables from device command output into lists of JSONObject rows, and also offers
 * small line-filtering and column-splitting helpers. Longitudinal parsing takes the first header
 * match and splits it into keys. It then splits every record-regex match in the same message and
 * pairs the values with those keys by position through fillRecordJsonObject. Latitudinal parsing
 * reads name-value lines and starts a new row whenever a name repeats. All methods are static and
 * keep no state between calls.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.common.util;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 表解析公共类
 * <p>
 * 此工具类适用于纵向表格，肉眼可识别的表格，表头第一行为表格key，后续为表格value
 *
 */
public final class TableAnalyze {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TableAnalyze.class);

    /**
     * These are positions in a split array: the first cell is a key or name and the second is its
     * value. SPLIT_LIMIT of 2 stops a name-value line from splitting past its first separator.
     */
    private static final int NAME_INDEX = 0;
    private static final int RECORD_INDEX = 1;
    private static final int SPLIT_LIMIT = 2;

    private TableAnalyze() {
    }

    /**
     * 纵向表解析
     * 例如表格如下：
     * Slot # Type State Port Port Type Trunk FCoE
     * ----------------------------------------
     * 1      -    IN  -        -         -     -
     * 0/14/0 -    Up  10000    CE        -     -
     * 0/14/1 -    Up  10000    CE        -     -
     * 0/14/2 -    Down -       -         -     -
     * 0/14/3 -    Down -       -         -     -
     * 表格中key与record后又多了若干空格符，应采用resRegex识别每行的record
     *
     * @param headSplitSymbol     表头切割符号，其含义为使用该符号对表头进行切割，得到表格的key值
     * @param recordSplitSymbol   记录切割符号，其含义为使用该符号对每行记录进行切割，得到各列的值
     * @param regexHeader         表格表头匹配正则其含义 ^\s+Slot\s+#\s+Type\s+State.+ [\s+Slot\s+#\s+Type\s+State.+]
     * @param regexRecord         resRegex识别每行的record
     * @param message             待分析的信息
     * @return 每一条记录为一个{@link  JSONObject}
     */
    public static List<JSONObject> analyzeLongitudinalTable(final String headSplitSymbol,
                                                            final String recordSplitSymbol,
                                                            final String regexHeader,
                                                            final String regexRecord,
                                                            final String message) {

        List<JSONObject> results = new ArrayList<>();
        // Only the first header match is used. MULTILINE lets ^ and $ in a caller's regex bind to
        // each line of multi-line output.
        Pattern pattern = Pattern.compile(regexHeader, Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            // The header is trimmed before splitting so that leading indentation cannot produce an
            // empty first key when the split symbol matches whitespace.
            String[] header = matcher.group().trim().split(headSplitSymbol);
            // 头正则切割出了表格key才继续解析记录
            if (header.length > 0 && !header[NAME_INDEX].isEmpty()) {
                pattern = Pattern.compile(regexRecord, Pattern.MULTILINE);
                // The record regex is searched over the whole message, not only after the header.
                // Any line it matches becomes a row, including the header line itself if the
                // pattern fits it.
                matcher = pattern.matcher(message);
                while (matcher.find()) {
                    JSONObject recordJ = new JSONObject();
                    // Values have their own split symbol, so the header can split on wide gaps
                    // (keeping "Slot #" as one key) while values split on any whitespace.
                    String[] record = matcher.group().trim().split(recordSplitSymbol);
                    fillRecordJsonObject(header, recordJ, record);
                    results.add(recordJ);
                }
            }
        } else {
            // When no header matches, the result is an empty list, never null.
            LOGGER.error("Table analyze can not match, header regex is: {}", regexHeader);
        }

        return results;
    }

    /**
     * 纵向表解析
     * 例如表格如下：
     * Slot# IntfIdx Module    PortNum Kbits VoltageThr(mV) TEMP(C) BiasThr(mA) BiasCurr(mA) TXPWRThr(dBM) TXPWR(dBM) RXPWRThr(dBM) RXPWR(dBM) Status    Vendor
     * --------------------------------------------------------------------------------------------------
     * 0   1       GE_ELEC 1       300   4740~5140      46      10~120        42             -5~4           -3.0          -32.7~-9       -20.6          -32.84~-20.9  NORMAL    nul
     * //通过 横向分割符 将表格上的key值以及对应的 每一条record 信息 存入到一个 json 中
     * //{
     * //   "Slot#": 0,
     * //   "IntfIdx": 1,
     * //   "Module": "GE_ELEC",
     * //   "PortNum": 1,
     * //   "Kbits": 300,
     * ....
     * //}
     *
     * @param headRecordSplitSymbol 表头及记录切割符号,其含义为使用该符号对表头和记录进行切割，得到表格的key值和value值
     * @param regexHeader           表格表头，其含义为用于识别表头的正则
     * @param regexRecord           表格记录，其含义为用于识别每行记录的正则
     * @param message               待分析的信息
     * @return 每一条记录为一个{@link  JSONObject}
     */
    public static List<JSONObject> analyzeLongitudinalTable(final String headRecordSplitSymbol,
                                                            final String regexHeader,
                                                            final String regexRecord,
                                                            final String message) {
        // The same symbol is used for both header and records; for example \s{2,} keeps
        // single-space text inside one cell in both.
        return analyzeLongitudinalTable(headRecordSplitSymbol, headRecordSplitSymbol, regexHeader, regexRecord, message);
    }

    private static void fillRecordJsonObject(final String[] header,
                                             final JSONObject recordJ,
                                             final String[] record) {
        // Keys come from the header, so each row has exactly the header's distinct keys. Missing
        // trailing values become "", extra values are dropped, and a repeated key keeps its last
        // value. For example, header [Slot #, Type, State] with record [1, -] gives {Slot #:1,
        // Type:-, State:""}.
        for (int i = 0; i < header.length; i++) {
            if (record.length > i) {
                recordJ.put(header[i].trim(), record[i].trim());
            } else {
                //record中没有对应的列，该key对应的值赋为空
                recordJ.put(header[i].trim(), "");
            }
        }
    }

    /**
     * 横向表解析
     *
     * @param splitSymbol     切割符号
     * @param headerRecordReg 头记录正则
     * @param message         目标字符串
     * @return 表数据
     */
    public static List<JSONObject> analyzeLatitudinalTable(final String splitSymbol, final String headerRecordReg, final String message) {
        // Each match must contain splitSymbol, because the second part is read without a length
        // check. With the limit of 2 the value keeps any later separators: "Desc : a:b" split on
        // ":" gives name "Desc" and value "a:b".
        Pattern pattern = Pattern.compile(headerRecordReg, Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(message);
        List<JSONObject> list = new ArrayList<>();

        JSONObject jsonObject = new JSONObject();
        while (matcher.find()) {
            String[] split = matcher.group().trim().split(splitSymbol, SPLIT_LIMIT);
            String name = split[NAME_INDEX].trim();
            String record = split[RECORD_INDEX].trim();
            // A repeated name closes the current row. For example, lines Name:a, Type:b, Name:c
            // give [{Name:a, Type:b}, {Name:c}].
            if (jsonObject.containsKey(name)) {
                list.add(jsonObject);
                // 如果name重复则认为是第二条record开头
                jsonObject = new JSONObject();
            }
            jsonObject.put(name, record);
        }
        // This flushes the last row; a message with no matches yields an empty list.
        if (!jsonObject.isEmpty()) {
            list.add(jsonObject);
        }
        return list;
    }

    /**
     * 表格数据过滤
     *
     * @param message 目标字符串
     * @return 表格数据
     */
    public static List<String> filterLineData(final String message) {
        // String.split drops trailing empty strings and leaves any \r from CRLF text at the end of
        // each line. The returned list is fixed-size.
        return Arrays.asList(message.split("\n"));
    }

    /**
     * 过滤掉表头和其他无效数据
     *
     * @param lineRegex 过滤用的正则表达式
     * @param message   目标字符串
     * @return 过滤后的表格数据
     */
    public static List<String> filterLineData(final String lineRegex, final String message) {
        // A null regex means no filtering, so every line is returned.
        if (lineRegex == null) {
            return filterLineData(message);
        }

        // The pattern is compiled on every call; callers that filter repeatedly can pass a
        // precompiled Pattern instead.
        return filterLineData(Pattern.compile(lineRegex), message);
    }

    /**
     * 过滤掉表头和其他无效数据
     *
     * @param lineRegexPattern 过滤用的正则表达式的Pattern
     * @param message          目标字符串
     * @return 过滤后的表格数据
     */
    public static List<String> filterLineData(Pattern lineRegexPattern, final String message) {
        if (lineRegexPattern == null) {
            return filterLineData(message);
        }

        String[] split = message.split("\n");
        // find() keeps a line when the pattern matches anywhere in it, not only when it matches
        // the whole line.
        return Arrays.stream(split).filter(line -> lineRegexPattern.matcher(line).find()).collect(Collectors.toList());
    }

    /**
     * 使用空格对字符串进行切割,可去除目标字符串的首尾空格
     *
     * @param line 输入的字符串
     * @return 切割好的字符串
     */
    public static String[] getColumnBySplitBlank(final String line) {
        // Trimming first avoids a leading empty column; a blank line still yields a single empty
        // string.
        return line.trim().split("\\s+");
    }
}
