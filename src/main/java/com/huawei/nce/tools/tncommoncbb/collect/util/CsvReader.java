/*
 * Reads a UTF-8 CSV resource from the classpath into a list of maps, one per data row, keyed by
 * the first line's column titles. getCsvMapData splits the header on commas and hands each later
 * line to formatRowToMap. formatRowToMap splits the line on commas and glues pieces back together
 * until checkStrIntegrality, through getFirstFrontChar, finds no unclosed quote or bracket. A
 * bracketed list with inner commas therefore stays one cell. A missing resource, an empty first
 * line and a read error each give an empty list.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.alibaba.fastjson.util.IOUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * csv格式的文件解析
 */
public class CsvReader {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CsvReader.class);

    /**
     * Openers and closers are paired by position: index 0 is the quote, 1 braces, 2 square
     * brackets and 3 parentheses. getFirstFrontChar relies on this alignment.
     */
    private static final List<String> FRONT_CHAR_LIST = Collections.unmodifiableList(Arrays.asList("\"", "{", "[", "("));
    private static final List<String> END_CHAR_LIST = Collections.unmodifiableList(Arrays.asList("\"", "}", "]", ")"));

    private final String csvFilePath;

    public CsvReader(final String csvFilePath) {
        this.csvFilePath = csvFilePath;
    }

    /**
     * 获取csv文件内容以及其头，每行以其头作何数据key值
     *
     * @return csv文件内容列表，每条数据是一个map[列标题， 列内容]
     */
    public List<Map<String, String>> getCsvMapData() {
        // Class.getResourceAsStream resolves the path, so it names a classpath resource, not a
        // file on disk; a missing resource gives null and an empty result.
        InputStream input = CsvReader.class.getResourceAsStream(this.csvFilePath);
        if (input == null) {
            return new ArrayList<>();
        }
        try (InputStreamReader csvStreamReader = new InputStreamReader(input, StandardCharsets.UTF_8);
             BufferedReader csvBufferReader = new BufferedReader(csvStreamReader)) {
            // 先取得第一行列名
            String rowContent = csvBufferReader.readLine();
            if (StringUtils.isEmpty(rowContent)) {
                LOGGER.error("[FAULT] get csv header failed since row content is empty of file:{}", this.csvFilePath);
                return new ArrayList<>();
            }
            // String.split drops trailing empty strings, so a header ending in commas yields fewer
            // titles; no quote or bracket merging applies to the header.
            String[] header = rowContent.split(",");
            // 依次循环读取每行内容
            rowContent = csvBufferReader.readLine();
            List<Map<String, String>> contentMapList = new ArrayList<>();
            while (rowContent != null) {
                Map<String, String> rowMap = formatRowToMap(header,  rowContent);
                // Blank lines produce an empty map and are skipped rather than added.
                if (!rowMap.isEmpty()) {
                    contentMapList.add(rowMap);
                }
                rowContent = csvBufferReader.readLine();
            }

            return contentMapList;
        } catch (IOException e) {
            LOGGER.error("[FAULT] read csv file data failed since exception", e);
            return new ArrayList<>();
        } finally {
            IOUtils.close(input);
        }
    }

    /**
     * 组装一行数据成一个map存储
     *
     * @param header 标题列表
     * @param rowContent 内容行
     * @return 一行数据Map[标题， 内容]
     */
    private Map<String, String> formatRowToMap(String[] header, String rowContent) {
        Map<String, String> rowMap = new HashMap<>(16);
        if (StringUtils.isEmpty(rowContent)) {
            return rowMap;
        }
        // Trailing empty fields vanish in this split, so 'a,b,,' gives only two cells and the
        // later titles get no key in this row.
        String[] rowValueArray = rowContent.split(",");
        String columnValue = "";
        int headIndex = 0;
        for (String rowValue : rowValueArray) {
            // Each piece gets back the comma the split removed; for 'x[1,2],y' the pieces 'x[1'
            // and '2]' build 'x[1,2],', which is then complete.
            columnValue = columnValue + rowValue + ',';
            boolean isIntegrated = checkStrIntegrality(columnValue);
            // Cells past the last header title are not stored, and a cell still open at the end of
            // the line is not stored either.
            if (isIntegrated && headIndex < header.length) {
                // Drops the comma added above; quotes and brackets stay in the stored value.
                columnValue = columnValue.substring(0, columnValue.length() - 1);
                rowMap.put(header[headIndex].trim(), columnValue.trim());
                ++headIndex;
                columnValue = "";
            }
        }
        return rowMap;
    }

    /**
     * 检查字符串内容是否完整, json格式的，
     * 8620-2[OTN Board,GMS1:10G,-,-,-1,GMS1:6G,-,-,-1,GMS1:2.5G,-,-,-1,GMS1:1.25G,-,-,-],-,-,-
     * 这种需要合并几个单元格（引号中的逗号不能特殊处理，作为解析的结果就是这个格式的数据，不能采用正则直接解析）
     *
     * 但是引号头成对出现，这种 “xxxxx“，不能作为数据在合并，
     * "8620-8[GMS1:3G,-,-,-1,GMS1:2.5G,-,-,-1,GMS1:1.25G,-,-]"
     * "7960-4[GMS:4,10GBASE-ER,OP330(10G),OTDR(10G)]","44445"，
     *
     * @param fullStr 原始字符串
     * @return 是否含有开头的标准字符
     */
    private boolean checkStrIntegrality(String fullStr) {
        if (StringUtils.isEmpty(fullStr)) {
            return true;
        }

        // The string counts as complete when no opener is left unclosed.
        String firstCharStr = getFirstFrontChar(fullStr);
        return StringUtils.isEmpty(firstCharStr);
    }

    /**
     * 获取字符串汇总第一个未结束的前括号
     *
     * @param fullStr 完整的字符串
     * @return 第一个未结束的前括号，不存在返回空
     */
    private String getFirstFrontChar(String fullStr) {
        // Openers are tried in list order, so an unclosed quote is reported before any bracket.
        for (int index = 0; index < FRONT_CHAR_LIST.size(); ++index) {
            String frontCharStr = FRONT_CHAR_LIST.get(index);
            int frontCharIndex = fullStr.indexOf(frontCharStr);
            if (frontCharIndex >= 0) {
                // Only whether a closer appears anywhere after the search is checked: '[a,' is
                // open while '[a],' is complete.
                int endCharIndex = fullStr.lastIndexOf(END_CHAR_LIST.get(index));
                if (endCharIndex < 0) {
                    return frontCharStr;
                } else {
                    // 引号的开始与结束为同一字符，首末位置相同说明只有一个引号，尚未闭合
                    if (StringUtils.equals("\"", frontCharStr) && frontCharIndex == endCharIndex) {
                        // Example: in '"abc,' both searches find the single quote at index 0, so
                        // it stays open; in '"a,b",' they find 0 and 4, so it is complete.
                        return frontCharStr;
                    }
                }
            }
        }
        // 未获取到立即返回无
        return "";
    }
}
