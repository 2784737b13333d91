/*
 * Turns a list of JSON resource records into CSV bytes and uploads them as one .csv file under the
 * scene's HFS root. writeCsvToHfs gets the collect item's field mapping from ResRelationCache,
 * then convertListToByteArray parses each record into a flat string map. It builds the header row
 * either from that mapping or from the union of record keys, and appends one row per record. Every
 * cell passes through editEspecialString, which keeps spreadsheet formula prefixes inert and
 * quotes separators.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.hfs;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.exception.HfsBaseException;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUpDownLoader;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * hfs 文件生成通用类
 */
public final class HfsCsvUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(HfsCsvUtil.class);

    /**
     * Matches one leading '-', '=', '+' or '@' and captures it as group 1, so the replacement can
     * put a tab in front of it; with no multiline flag, only the start of the whole input is
     * anchored.
     */
    private static final String CSV_INJECTION_PREFIX_REGEX = "(^[-=+@])";

    private HfsCsvUtil() {}

    /**
     * 把资源json列表写入csv，有映射关系时表头取映射关系，否则取资源json中的字段
     *
     * @param taskId          任务id
     * @param collectItemName 分类id
     * @param resDatas        资源json列表
     * @param fileName        名称
     * @param scene           采集场景
     * @return 成功或失败
     */
    public static boolean writeCsvToHfs(String taskId, String collectItemName, List<String> resDatas, String fileName,
                                        CollectSceneEnum scene)
        throws HfsBaseException {
        // Declared outside the try so the finally block can close it even when append fails; a
        // close error is only logged and does not change the returned result.
        BucketCsvWriter csvWriter = null;
        try {
            Map<String, String> relationMap = ResRelationCache.getInstance().getResRelation(collectItemName);
            byte[] bytes = convertListToByteArray(resDatas, relationMap);
            // A null or empty list, or records that all parse to empty maps, all arrive here as a
            // zero-length array.
            if (bytes.length == 0) {
                LOGGER.error("No resources to upload!");
                return false;
            }
            String outputRootDir = FileUpDownLoader.getHfsPath(scene.name());
            if (StringUtils.isEmpty(outputRootDir)) {
                return false;
            }
            // The target path is root/taskId/inventory_result/collectItemName, and the file is
            // named fileName plus ".csv".
            String outputDir = StringUtils.join(
                new String[]{outputRootDir, File.separator, taskId, File.separator, "inventory_result",
                    File.separator, collectItemName});
            csvWriter = new BucketCsvWriter(outputDir, fileName + ".csv");
            csvWriter.append(bytes);
        } catch (IOException e) {
            LOGGER.error("Failed to write csv to hfs");
            throw new HfsBaseException("Failed to write csv to hfs");
        } finally {
            if (csvWriter != null) {
                try {
                    csvWriter.close();
                } catch (IOException e) {
                    LOGGER.error("Failed to close csvWriter.");
                }
            }
        }
        return true;
    }

    /**
     * 过滤csv注入内容：字符串以“-”、“=”、“+”、“@”开头时，在前面添加制表符，防止导出的csv被当作公式执行
     */
    public static String csvStrFilter(String oriStr) {
        if (oriStr == null) {
            return "";
        }
        // Example: "=A1" becomes "\t=A1" and "+5" becomes "\t+5", while "a=b" is unchanged because
        // only the first character is checked.
        return oriStr.replaceAll(CSV_INJECTION_PREFIX_REGEX, "\t" + "$1");

    }

    private static byte[] convertListToByteArray(List<String> resDatas, Map<String, String> relationMap) {
        if (CollectionUtils.isEmpty(resDatas)) {
            LOGGER.error("res datas is empty!");
            return new byte[0];
        }
        List<Map<String, String>> csvMaps = fetchCsvMaps(resDatas);
        if (CollectionUtils.isEmpty(csvMaps)) {
            LOGGER.error("res datas item is empty! resDatas: {}", resDatas.toString());
            return new byte[0];
        }
        StringBuilder builder = new StringBuilder();
        List<String> headList;
        // With a mapping, its keys choose which record fields appear and in what order, and its
        // values become the header labels; fields not in the mapping are dropped. Example:
        // {"neName":"NE Name"} gives the header "NE Name", and each row takes
        // csvMap.get("neName").
        if (MapUtils.isNotEmpty(relationMap)) {
            headList = new ArrayList<>(relationMap.keySet());
            List<String> formatHeadList = convertToFormatHeadList(relationMap, headList);
            builder.append(assembleHeadDatas(formatHeadList));
        } else {
            // Without a mapping, every key found in any record becomes a column.
            headList = fetchCsvHeads(csvMaps);
            builder.append(assembleHeadDatas(headList));
        }
        for (Map<String, String> csvMap : csvMaps) {
            builder.append(assembleLineDatas(headList, csvMap));
        }
        // Applied to the whole CSV text, so only its very first character is examined here; each
        // cell was already filtered in editEspecialString.
        return csvStrFilter(builder.toString()).getBytes(StandardCharsets.UTF_8);
    }

    private static List<String> convertToFormatHeadList(Map<String, String> relationMap, List<String> headList) {
        List<String> formatHeadList = new ArrayList<>();
        // A key mapped to null yields an empty header cell.
        headList.forEach(head -> formatHeadList.add(relationMap.get(head)));
        return formatHeadList;
    }

    /**
     * Columns keep first-seen order: the first record's keys, then each new key from later records
     * as it is met. Example: records with keys {a,b} and {b,c} give columns a,b,c.
     */
    private static List<String> fetchCsvHeads(List<Map<String, String>> csvMaps) {
        List<String> headList = new ArrayList<>(csvMaps.get(0).keySet());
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

    private static List<Map<String, String>> fetchCsvMaps(List<String> resDatas) {
        List<Map<String, String>> csvMaps = new ArrayList<>();
        for (String resData : resDatas) {
            // Records that parse to null or to an empty map are skipped, so there can be fewer
            // rows than input strings.
            Map<String, String> resMap = JsonFormatParser.parse(resData, new TypeReference<Map<String, String>>() {
            });
            if (MapUtils.isNotEmpty(resMap)) {
                csvMaps.add(resMap);
            }
        }
        return csvMaps;
    }

    private static StringBuilder assembleLineDatas(List<String> headList, Map<String, String> csvMap) {
        StringBuilder builder = new StringBuilder();
        int lineLength = headList.size();
        for (int i = 0; i < lineLength; i++) {
            if (i > 0) {
                builder.append(",");
            }
            // A record without a column's key yields an empty cell, so every row has as many cells
            // as the header.
            builder.append(editEspecialString(csvMap.get(headList.get(i))));
        }
        // Each row ends with a carriage return only.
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
        builder.append("\r");
        return builder;
    }

    /**
     * 处理包含“-”的字符串问题
     * 注意条件判断的顺序
     *
     * @param obj 字符串
     * @return 处理后字符串
     */
    private static String editEspecialString(String obj) {
        if (StringUtils.isEmpty(obj)) {
            return "";
        }
        String str = obj;
        // Values starting with "0" or containing "-" or "/" get a leading tab so spreadsheet tools
        // keep them as text. Because the string then begins with a tab, csvStrFilter below adds no
        // second tab to a value such as "-5", which is why this check comes first.
        if (str.startsWith("0") || str.contains("-") || str.contains("/")) {
            str = "\t" + str;
        }
        str = csvStrFilter(str);
        // Cells holding a comma, double quote, CR or LF are wrapped in quotes, with inner quotes
        // doubled. Example: x"y,z becomes "x""y,z".
        if (StringUtils.containsAny(str, ",\"\r\n")) {
            str = "\"" + str.replace("\"", "\"\"") + "\"";
        }
        return str;
    }
}
