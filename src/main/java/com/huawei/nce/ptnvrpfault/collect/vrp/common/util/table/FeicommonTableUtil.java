/*
 * Converts stream-computation table output into lists of beans. Both public methods pass the
 * message to TableAnalyze.analyzeLongitudinalTable, using the same whitespace splitter but
 * different header regexes. They then copy each row's JSONObject values, fetched by header column
 * name, into FeicommonInfo or FeiBaseInfo. The caller's record regex decides which lines count as
 * rows, so the list is empty when nothing matches.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FeiBaseInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.FeicommonInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Feic Table Util
 */
public final class FeicommonTableUtil {
    /**
     * 分隔符
     */
    public static final String SPLIT_SYMBOL = "\\s+";

    /**
     * 计算Table头正则
     */
    public static final String REGEX_HEADER = "Cstid\\s+(CstidString||CstIDString).*";

    /**
     * 基流计算Table头正则
     */
    public static final String REGEX_BASE_HEADER = "Cstid\\s+ArithmeticType.*";

    /**
     * Each key must match its header word exactly, because values are looked up by key. A key
     * missing from the header makes getString return null, and that bean field stays null.
     */
    private static final String COLUMN_NAME_CSID = "Cstid";

    private static final String COLUMN_NAME_CSTIDSTRING = "CstidString";

    private static final String COLUMN_NAME_ARITHMETICTYPE = "ArithmeticType";

    private static final String COLUMN_NAME_TOTALSIZE = "TotalSize";

    private static final String COLUMN_NAME_CURRENTSIZE = "CurrentSize";

    private static final String COLUMN_NAME_AGEPOOLEXIST = "AgePoolExist";

    private static final String COLUMN_NAME_AGEPOOLCOUNT = "AgePoolCount";

    private static final String COLUMN_NAME_SCANHANDLENUM = "ScanHandleNum";

    private FeicommonTableUtil() {

    }

    /**
     * Feic表格解析
     * @param regexRecord
     * @param message
     * @return
     */
    public static List<FeicommonInfo> analyzeFeicTable(String regexRecord, String message) {
        List<JSONObject> jsonObjects = TableAnalyze.analyzeLongitudinalTable(SPLIT_SYMBOL, REGEX_HEADER, regexRecord,
                message);
        List<FeicommonInfo> list = new ArrayList<>();
        // Each matched row becomes a new bean, and all eight columns are copied as raw strings
        // with no conversion.
        jsonObjects.forEach(jsonObj -> {
            FeicommonInfo feicInfo = new FeicommonInfo();
            feicInfo.setCstId(jsonObj.getString(COLUMN_NAME_CSID));
            feicInfo.setCstIdString(jsonObj.getString(COLUMN_NAME_CSTIDSTRING));
            feicInfo.setArithmeticType(jsonObj.getString(COLUMN_NAME_ARITHMETICTYPE));
            feicInfo.setTotalSize(jsonObj.getString(COLUMN_NAME_TOTALSIZE));
            feicInfo.setCurrentSize(jsonObj.getString(COLUMN_NAME_CURRENTSIZE));
            feicInfo.setAgePoolExist(jsonObj.getString(COLUMN_NAME_AGEPOOLEXIST));
            feicInfo.setAgePoolCount(jsonObj.getString(COLUMN_NAME_AGEPOOLCOUNT));
            feicInfo.setScanHandleNum(jsonObj.getString(COLUMN_NAME_SCANHANDLENUM));
            list.add(feicInfo);
        });
        return list;
    }

    /**
     * 基\软流计算解析
     * @param regexRecord
     * @param message
     * @return
     */
    public static List<FeiBaseInfo> analyzeFeiBaseTable(String regexRecord, String message) {
        List<JSONObject> jsonObjects = TableAnalyze.analyzeLongitudinalTable(SPLIT_SYMBOL, REGEX_BASE_HEADER,
                regexRecord, message);
        List<FeiBaseInfo> list = new ArrayList<>();
        jsonObjects.forEach(jsonObj -> {
            FeiBaseInfo feiBaseInfo = new FeiBaseInfo();
            // In this table the Cstid cell holds the id in parentheses, and only the digits after
            // "Id:" are kept. For example, find() captures "42" from a cell such as "x(Id:42)".
            // When there is no such part, cstId stays unset but the other fields are still filled.
            Matcher matcher = Pattern.compile("Id:([0-9]+)\\).*").matcher(jsonObj.getString(
                    COLUMN_NAME_CSID));
            if (matcher.find()) {
                feiBaseInfo.setCstId(matcher.group(1));
            }
            feiBaseInfo.setArithmeticType(jsonObj.getString(COLUMN_NAME_ARITHMETICTYPE));
            feiBaseInfo.setTotalSize(jsonObj.getString(COLUMN_NAME_TOTALSIZE));
            feiBaseInfo.setCurrentSize(jsonObj.getString(COLUMN_NAME_CURRENTSIZE));
            feiBaseInfo.setAgePoolExist(jsonObj.getString(COLUMN_NAME_AGEPOOLEXIST));
            feiBaseInfo.setAgePoolCount(jsonObj.getString(COLUMN_NAME_AGEPOOLCOUNT));
            feiBaseInfo.setScanHandleNum(jsonObj.getString(COLUMN_NAME_SCANHANDLENUM));
            list.add(feiBaseInfo);
        });
        return list;
    }
}
