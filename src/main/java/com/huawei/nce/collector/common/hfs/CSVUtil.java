/*
 * Turns JSON records into CSV text, encoded as UTF-8 bytes for HFS files. fetchCsvMaps parses each
 * input string into string maps, either from a JSON array of objects or from a single object.
 * fetchCsvHeads unions their keys into a column order, and the header and one row per map are then
 * rendered with every cell escaped by editEspecialString. Every line ends with a carriage return
 * only. A caller writing a file in pieces can take the header once with getHeadList and
 * getHeadListBytes, then append rows with convertListToByteArrayBody against that same header
 * list.
 */
package com.huawei.nce.collector.common.hfs;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public final class CSVUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CSVUtil.class);

    private static final String ZERO_STRING = "0";

    private static final String LIST_OBJECT_JSON_LABEL = "[";

    private CSVUtil() {
    }

    /**
     * 将单个资源的数据集转换成csv格式 先拼接 head 提取csvMap中的所有key去重，按顺序排好，作为csv的head
     *
     * @param resDatas 需要被输出的源数据
     * @return CSV格式的bytes，适合写入hfs文件系统
     */
    public static byte[] convertListToByteArray(List<String> resDatas) {
        // Null and empty input both give an empty array instead of an exception.
        if (CollectionUtils.isEmpty(resDatas)) {
            LOGGER.error("Source data list is empty!");
            return new byte[0];
        }

        // Entries that fail to parse and empty objects are dropped, so this can be empty even
        // though resDatas is not.
        List<Map<String, String>> csvMaps = fetchCsvMaps(resDatas);
        if (CollectionUtils.isEmpty(csvMaps)) {
            LOGGER.error("The csvMaps which is Assembled by source data is empty!");
            return new byte[0];
        }

        StringBuilder builder = getStringBuilder(csvMaps);
        return builder.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Shared by both full conversions; csvMaps must be non-empty because fetchCsvHeads reads its
     * first element, which each caller checks beforehand.
     */
    private static StringBuilder getStringBuilder(List<Map<String, String>> csvMaps) {
        // 提取csvMaps中的所有key去重，按顺序排好，作为csv的head
        List<String> headList = fetchCsvHeads(csvMaps);

        // 组装csv所有行
        StringBuilder builder = new StringBuilder();
        builder.append(assembleHeadDatas(headList)).append("\r");
        for (Map<String, String> csvMap : csvMaps) {
            builder.append(assembleLineDatas(headList, csvMap));
        }
        return builder;
    }

    /**
     * 将指标下的指标实例转换成csv格式 先拼接 head 提取csvMap中的所有key去重，按顺序排好，作为csv的head
     *
     * @param csvMaps 需要被输出的源数据
     * @return CSV格式的bytes，适合写入hfs文件系统
     */
    public static byte[] convertMapListToByteArray(List<Map<String, String>> csvMaps) {
        if (CollectionUtils.isEmpty(csvMaps)) {
            LOGGER.error("Source data maps is empty");
            return new byte[0];
        }

        StringBuilder builder = getStringBuilder(csvMaps);
        return builder.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 将单个资源的数据集转换成csv格式 仅拼接内容 比如：两个map中数据分别为{a=011,b=112,c=213},{a=031,c=233,b=132}
     * headList:["b","a","c"]
     * csvRes:112,011,213
     * 132,031,233
     * 不处理缺失的键值对。
     *
     * @param resDatas 需要被输出的源数据
     * @param headList 头节点
     * @return CSV格式的bytes，适合写入hfs文件系统
     */
    public static byte[] convertListToByteArrayBody(List<String> resDatas,
                                                    List<String> headList) {
        // With no header there are no columns to emit, so an empty headList is rejected the same
        // way as empty data.
        if (CollectionUtils.isEmpty(resDatas) || CollectionUtils.isEmpty(headList)) {
            LOGGER.error("Source data or headList is empty!");
            return new byte[0];
        }

        // temp data to map list
        List<Map<String, String>> csvMaps = fetchCsvMaps(resDatas);
        if (CollectionUtils.isEmpty(csvMaps)) {
            LOGGER.error("Assembled csvMaps is empty when delivery headList");
            return new byte[0];
        }
        // 组装数据行
        StringBuilder builder = new StringBuilder();
        for (Map<String, String> csvMap : csvMaps) {
            // No header line is written here; only keys in headList become columns, in headList
            // order, and keys outside it are left out.
            builder.append(assembleLineDatas(headList, csvMap));
        }
        return builder.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 获取工具中维护的headList
     *
     * @param resDatas 源数据
     * @return headList
     */
    public static List<String> getHeadList(List<String> resDatas) {
        if (CollectionUtils.isEmpty(resDatas)) {
            LOGGER.error("Source data is empty for get HeadList");
            return new ArrayList<>(0);
        }
        // temp data to map list
        List<Map<String, String>> csvMaps = fetchCsvMaps(resDatas);
        if (CollectionUtils.isEmpty(csvMaps)) {
            LOGGER.error("Can't get headList");
            return new ArrayList<>(0);
        }
        return fetchCsvHeads(csvMaps);
    }

    /**
     * 得到csv文件头第一行, 可用于在覆写文件时写入
     *
     * @param headList 头
     */
    public static byte[] getHeadListBytes(List<String> headList) {
        if (CollectionUtils.isEmpty(headList)) {
            LOGGER.error("headList is empty!");
            return new byte[0];
        }
        StringBuilder builder = new StringBuilder();
        // The header gets the same carriage-return terminator as the data rows, so a body appended
        // later starts on its own line.
        builder.append(assembleHeadDatas(headList)).append("\r");
        return builder.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static List<Map<String, String>> fetchCsvMaps(List<String> resDatas) {
        List<Map<String, String>> csvMaps = new ArrayList<>();
        for (String resData : resDatas) {
            // 1. 判定数据类型
            if (StringUtils.startsWith(resData, LIST_OBJECT_JSON_LABEL)) {
                csvMaps.addAll(parseResMapListJson(resData));
            } else {
                csvMaps.addAll(parseResMapJson(resData));
            }
        }
        return csvMaps;
    }

    private static List<Map<String, String>> parseResMapListJson(String resData) {
        List<Map<String, String>> resMapList;
        try {
            // Any IOException from unmarshalling discards the whole entry; it is logged and not
            // rethrown.
            resMapList = JsonUtil.unMarshal(resData, new TypeReference<List<Map<String, String>>>() {
            });
        } catch (IOException e) {
            LOGGER.error("Transfer source data to Map List failed");
            return new ArrayList<>();
        }
        List<Map<String, String>> csvMaps = new ArrayList<>(resMapList.size());
        if (CollectionUtils.isNotEmpty(resMapList)) {
            for (Map<String, String> resMap : resMapList) {
                // Null or empty objects inside the array are skipped so they don't turn into rows
                // of empty cells.
                if (MapUtils.isNotEmpty(resMap)) {
                    csvMaps.add(resMap);
                }
            }
        }
        return csvMaps;
    }

    private static List<Map<String, String>> parseResMapJson(String resData) {
        Map<String, String> resMap;
        try {
            resMap = JsonUtil.unMarshal(resData, new TypeReference<Map<String, String>>() {
            });
        } catch (IOException e) {
            LOGGER.error("Transfer source data to Map failed");
            return new ArrayList<>();
        }
        List<Map<String, String>> csvMaps = new ArrayList<>(1);
        if (MapUtils.isNotEmpty(resMap)) {
            csvMaps.add(resMap);
        }
        return csvMaps;
    }

    /**
     * Order is the first map's key iteration order, then each new key in the order later maps
     * reveal it: keys {b,a,c} followed by {a,d} give b,a,c,d. contains is a linear scan, so cost
     * grows with keys times maps.
     */
    private static List<String> fetchCsvHeads(List<Map<String, String>> csvMaps) {
        // 提取csvMaps中的所有key去重，按顺序排好，作为csv的head
        List<String> headList = new ArrayList<>();
        headList.addAll(csvMaps.get(0).keySet());
        int length = csvMaps.size();
        for (int i = 1; i < length; i++) {
            Map<String, String> csvMap = csvMaps.get(i);
            for (String resKey : csvMap.keySet()) {
                if (!headList.contains(resKey)) {
                    headList.add(resKey);
                }
            }
        }
        return headList;
    }

    // 组装每一列的具体值，比如：
    // a=011,b=112,c=213
    // a,b,c按顺序得到 011,112,213
    // a=031,b=132,c=233
    // a,b,c按顺序得到 031,132,233
    private static StringBuilder assembleLineDatas(List<String> headList, Map<String, String> csvMap) {
        StringBuilder builder = new StringBuilder();
        int lineLength = headList.size();
        for (int i = 0; i < lineLength; i++) {
            if (i > 0) {
                builder.append(",");
            }
            // A headList key missing from the map comes back as null, which String.valueOf turns
            // into the four-letter text null rather than an empty cell.
            builder.append(editEspecialString(String.valueOf(csvMap.get(headList.get(i)))));
        }
        builder.append("\r");
        return builder;
    }

    private static StringBuilder assembleHeadDatas(List<String> headList) {
        StringBuilder builder = new StringBuilder();
        int lineLength = headList.size();
        for (int i = 0; i < lineLength; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(editEspecialString(headList.get(i)));
        }
        return builder;
    }

    // 对一些比较特殊的数据进行编辑
    private static String editEspecialString(String target) {
        // Null can arrive only from a null header key; it renders as an empty cell.
        if (target == null) {
            return "";
        }
        String result = target;
        // 以0开头或包含下划线、斜杠，则前面加制表符
        if (result.startsWith(ZERO_STRING) || result.contains("_") || result.contains("/")) {
            result = "\t" + result;
        }
        // 内容包含逗号、双引号或换行影响列对齐，加双引号（内部双引号加倍）
        if (StringUtils.containsAny(result, ",\"\r\n")) {
            result = "\"" + result.replace("\"", "\"\"") + "\"";
        }
        return result;
    }
}
