/*
 * Parses the CF card file table into CFCardInfo beans. It runs the generic longitudinal parser
 * with two-or-more-space splitting, then maps cells to fields by header name. Date and time share
 * one cell, so the date cell is split again, and the cell after it sits under the next header key.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.CFCardInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;

import java.util.ArrayList;
import java.util.List;

/**
 * CFCard解析子类。
 *
 */
public final class CFCardTableUtil {
    /**
     * Cells are separated by two or more spaces, so single-space text, such as a date followed by
     * its time, stays in one cell.
     */
    public static final String SPLIT_SYMBOL = "\\s{2,}";
    public static final String REGEX_HEADER = "\\s+Idx\\s+Attr.+";
    public static final String REGEX_RECORD = "^\\s*\\d+\\s+.*";
    private static final String COLUMN_NAME_IDX = "Idx";
    private static final String COLUMN_NAME_ATTR = "Attr";
    private static final String COLUMN_NAME_SIZE = "Size(Byte)";
    private static final String COLUMN_NAME_DATE = "Date";
    private static final String COLUMN_NAME_TIME = "Time";

    private CFCardTableUtil() {
    }

    /**
     * 解析CFCard表。
     *
     * @param regexRecord 解析正则表达式
     * @param message     目标字符串
     * @return CFCard数据
     */
    public static List<CFCardInfo> analyzeCFCardTable(final String regexRecord, final String message) {
        List<JSONObject> jsonObjects =
                TableAnalyze.analyzeLongitudinalTable(SPLIT_SYMBOL, REGEX_HEADER, regexRecord, message);
        List<CFCardInfo> list = new ArrayList<>();
        jsonObjects.forEach(jsonObj -> {
            CFCardInfo cfCardInfo = new CFCardInfo();
            cfCardInfo.setIdx(jsonObj.getString(COLUMN_NAME_IDX));
            cfCardInfo.setAttr(jsonObj.getString(COLUMN_NAME_ATTR));
            cfCardInfo.setSize(jsonObj.getString(COLUMN_NAME_SIZE));
            // The header must yield a "Date" key; otherwise getString returns null and trimming it
            // fails. The last whitespace token is the time and the rest is the date: cell "a b c"
            // gives time "c" and date "a b". Note that replace removes every occurrence of that
            // text, not just the last one.
            String dateTime = jsonObj.getString(COLUMN_NAME_DATE);
            String[] split = TableAnalyze.getColumnBySplitBlank(dateTime);
            String time = split[split.length - 1];
            cfCardInfo.setTime(time);
            cfCardInfo.setDate(dateTime.replace(time, "").trim());
            // Because date and time fill one cell, the file name lands under the "Time" key.
            cfCardInfo.setFileName(jsonObj.getString(COLUMN_NAME_TIME));
            list.add(cfCardInfo);
        });
        return list;
    }

    /**
     * 解析CFCard表。
     *
     * @param message 目标字符串
     * @return CFCard数据
     */
    public static List<CFCardInfo> analyzeCFCardTable(final String message) {
        return analyzeCFCardTable(REGEX_RECORD, message);
    }
}
