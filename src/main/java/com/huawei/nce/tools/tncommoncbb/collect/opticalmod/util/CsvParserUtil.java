/*
 * Reads CSV files bundled as classpath resources and turns them into configuration beans.
 * getCsvDataMap is the shared reader: the first line supplies the column names, and each later
 * non-blank line becomes a map from column name to value. getCsvConfigData turns those maps into
 * JSON and reads them back through a TypeReference, so column names must match bean property
 * names. The public getters choose a path and a target type, and the collect item lookup then
 * filters the result.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util;

import com.alibaba.fastjson.util.IOUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.CollectItemConfig;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.CsvDataBean;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleBarCodeConfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCollectDataConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Parse csv file tool
 *
 */
public final class CsvParserUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CsvParserUtil.class);

    /**
     * Path of collect item reference csv relative to plugin package
     */
    private static final String COLLECT_ITEM_CONFIG_PATH = "/common/coh/collect_item_path.csv";
    /**
     * Directory of the bar code tables; getModBarCodeConf appends the file name and ".csv".
     */
    private static final String MOD_BARCODE_CONFIG_PATH = "/config_opticalmod/BarCode/";
    private static final String MOD_LASER_INFO_CONFIG_PATH =
            "/config_opticalmod/DataConfig/opt_mod_laser_statistic_config.csv";

    private CsvParserUtil() {
    }

    public static CollectItemConfig getCollectItemConfigInfo(IContext iContext) {
        List<CollectItemConfig> collectItemConfigs = getCsvConfigData(COLLECT_ITEM_CONFIG_PATH,
                new CollectItemCfgReference(), Collections.emptyList());
        if (CollectionUtils.isEmpty(collectItemConfigs)) {
            LOGGER.error("Parse collect item config file failed!");
            return null;
        }

        // Returns the first row whose collectItemId equals the context's collect item name, or
        // null when none matches. The comparison is case sensitive and accepts nulls.
        return collectItemConfigs.stream()
                .filter(config -> StringUtils.equals(config.getCollectItemId(), iContext.getCollectItemName()))
                .findFirst().orElse(null);
    }

    public static List<ModuleCollectDataConfig> getModCollectDataConfig(String filePath) {
        return getCsvConfigData(filePath, new ModuleCollectDataCfgReference(), Collections.emptyList());
    }

    public static List<String> getModCollectTitleConfig(String filePath) {
        List<Map<String, String>> mapList = getCsvDataMap(filePath);
        // Rows without a collectItemTitle column add null entries, and the list keeps file order.
        return mapList.stream().map(title -> title.get("collectItemTitle")).collect(Collectors.toList());
    }

    /**
     * get csvDatabean list from csvFilePath
     *
     * @param csvScriptFilePath csv script file path
     * @return CsvDataBean
     */
    public static List<CsvDataBean> getCsvDataBean(String csvScriptFilePath) {
        return getCsvConfigData(csvScriptFilePath, new CsvDataBeanCfgReference(), Collections.emptyList());
    }


    /**
     * get module bar_code conf list from the bar code csv file
     *
     * @param fileName mod barcode
     * @return ModuleBarCodeConfInfo
     */
    public static List<ModuleBarCodeConfInfo> getModBarCodeConf(String fileName) {
        String file = MOD_BARCODE_CONFIG_PATH + fileName + ".csv";
        List<ModuleBarCodeConfInfo> errList = new ArrayList<>();
        // Unlike the other readers, the fallback here is a list holding one default bean, so a
        // caller reading element 0 still gets an object. The fallback is used only when conversion
        // throws IOException; a missing file gives no rows and does not reach it.
        errList.add(new ModuleBarCodeConfInfo());
        return getCsvConfigData(file, new ModBarCodeCfgReference(), errList);
    }

    /**
     * get module laser statistic config
     *
     * @return CsvDataBean
     */
    public static List<CsvDataBean> getModLsrInfoConf() {
        return getCsvConfigData(MOD_LASER_INFO_CONFIG_PATH, new CsvDataBeanCfgReference(), Collections.emptyList());
    }

    /**
     * All values in the intermediate maps are strings, and the JSON round trip matches them to
     * bean fields by name. Only an IOException from the conversion returns the fallback. A missing
     * or empty file yields an empty row list, which is still converted.
     */
    private static <T> T getCsvConfigData(String path, TypeReference<T> typeReference, T emptyList) {
        try {
            List<Map<String, String>> mapList = getCsvDataMap(path);
            LOGGER.info("read config file:{} with result size:{}", path, mapList.size());
            String modelStr = JsonUtil.marshal(mapList);
            return JsonUtil.unMarshal(modelStr, typeReference);
        } catch (IOException e) {
            LOGGER.error("transform reflect param csv data exception: path : {}", path, e);
        }
        return emptyList;
    }

    public static List<Map<String, String>> getCsvDataMap(String csvFilePath) {
        // A path that begins with "/" is resolved from the classpath root rather than from this
        // class's package.
        InputStream input = CsvParserUtil.class.getResourceAsStream(csvFilePath);
        List<Map<String, String>> csvDataList = new ArrayList<>();
        if (input == null) {
            LOGGER.error("read csv failed,csv file path is incorrect.error path:{}", csvFilePath);
            return csvDataList;
        }
        try (InputStreamReader csvStreamReader = new InputStreamReader(input, StandardCharsets.UTF_8);
                BufferedReader csvBufferReader = new BufferedReader(csvStreamReader)) {
            String rowContent = csvBufferReader.readLine();
            if (StringUtils.isEmpty(rowContent)) {
                LOGGER.error("get csv header failed since row content is empty of file:{}", csvFilePath);
                return csvDataList;
            }

            // This is a plain comma split with no quote handling, so a value containing a comma
            // shifts every later column.
            String[] header = rowContent.split(",");
            rowContent = csvBufferReader.readLine();
            while (rowContent != null) {
                Map<String, String> rowMap = getCsvRowDataMap(header, rowContent);
                // Blank lines produce an empty map and are skipped, so they add no rows.
                if (MapUtils.isNotEmpty(rowMap)) {
                    csvDataList.add(rowMap);
                }

                rowContent = csvBufferReader.readLine();
            }

            return csvDataList;

        } catch (IOException e) {
            // Rows read before the failure are still returned.
            LOGGER.error("read csv file data failed since exception", e);
            return csvDataList;
        } finally {
            IOUtils.close(input);
        }
    }

    private static Map<String, String> getCsvRowDataMap(String[] header, String row) {
        // An empty row yields an empty map, which getCsvDataMap discards.
        Map<String, String> rowMap = new HashMap<>();
        if (StringUtils.isEmpty(row)) {
            return rowMap;
        }

        // Limit -1 keeps trailing empty fields: "a,b," gives three values. More values than
        // headers are ignored beyond the last header. With fewer, the remaining columns are
        // absent, and a repeated header name keeps the later value.
        String[] rowValueArray = row.split(",", -1);
        int headIndex = 0;
        for (String rowValue : rowValueArray) {
            if (headIndex >= header.length) {
                break;
            }
            // Names and values are both trimmed, so a header " id " and a value " x " map "id" to
            // "x".
            rowMap.put(header[headIndex].trim(), rowValue.trim());
            headIndex++;
        }

        return rowMap;
    }

    /**
     * These subclasses capture the full generic list type, so the JSON mapper builds beans of the
     * element type instead of plain maps.
     */
    private static class CollectItemCfgReference extends TypeReference<List<CollectItemConfig>> {
    }

    private static class CsvDataBeanCfgReference extends TypeReference<List<CsvDataBean>> {
    }

    private static class ModuleCollectDataCfgReference extends TypeReference<List<ModuleCollectDataConfig>> {
    }

    private static class ModBarCodeCfgReference extends TypeReference<List<ModuleBarCodeConfInfo>> {
    }
}
