/*
 * Turns CSV configuration files into lists of typed beans. Each typed getter follows one path:
 * `getDataCsvByPath` normalises the path and reads rows through `CsvReader` as column-to-value
 * maps. The rows are serialised to a JSON string with `JsonUtil` and then deserialised into the
 * bean type named by a private `TypeReference` subclass. An `IOException` in that round trip is
 * logged, and the getter returns an empty list instead of throwing. `getParamRuleList` and
 * `getCollectAtomByPathList` call the typed getters for several files and join the results in file
 * order.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.constant.ConfigFilePathConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ModelEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardDumpCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardDumpLevelCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardParamCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DependencyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DictRules;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * csv配置文件转化为bean的util类
 *
 */

public final class ReadCsvData {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ReadCsvData.class);

    /**
     * Filled once in the static block when the class loads, with one `TypeReference` for each
     * `ModelEnum` configuration kind. Apart from `COMMONMAPCFG`, each reference matches the one
     * the typed getter below for that bean passes to `JsonUtil`.
     */
    private static final Map<ModelEnum, TypeReference<?>> CSV_MODEL_MAP = new HashMap<>();

    static {
        // 参数规则的配置文件
        CSV_MODEL_MAP.put(ModelEnum.DICTRULES, new ParamRulesReference());
        // 单板管理命令的配置文件
        CSV_MODEL_MAP.put(ModelEnum.BOARDPARAMCFG, new BoardParamCfgReference());
        // 采集文件配置文件
        CSV_MODEL_MAP.put(ModelEnum.COLLECTITEMFILE, new CollectItemFileReference());
        // 采集项配置文件
        CSV_MODEL_MAP.put(ModelEnum.COLLECTITEMCFG, new CollectItemCfgReference());
        // 采集命令原子配置文件
        CSV_MODEL_MAP.put(ModelEnum.COLLECTATOMCFG, new CollectAtomCfgReference());
        // 单板类型和单板dump命令映射配置文件
        CSV_MODEL_MAP.put(ModelEnum.BOARDDUMPCFG, new BoardDumpCfgReference());
        // Dump文件关键字配置文件
        CSV_MODEL_MAP.put(ModelEnum.BOARDDUMPLEVELCFG, new BoardDumpLevelCfgReference());
        // 采集项-参数配置文件
        CSV_MODEL_MAP.put(ModelEnum.DEPENDENCYCFG, new DependencyCfgReference());
        // 采集命令反射参数配置文件
        CSV_MODEL_MAP.put(ModelEnum.REFLECTRULECFG, new ReflectRuleCfgReference());
        // 采集命令通用参数配置文件
        CSV_MODEL_MAP.put(ModelEnum.COMMONMAPCFG, new CommonMapCfgReference());
    }

    /**
     * Holds only static helpers, so it cannot be instantiated.
     */
    private ReadCsvData() {
    }

    /**
     * 读取参数规则的csv数据
     *
     */
    public static List<DictRules> getParamRuleList() {
        // The four rule files are read in this fixed order and appended to a list that starts
        // with the rules of the first file. Rules from later files follow those of earlier ones,
        // and nothing is deduplicated.
        List<DictRules> paramRuleItemList = new ArrayList<>(getParamRules(ConfigFilePathConst.PARAM_RULES_CFG));
        // This logs the row count of the first file alone; the later log calls report the running
        // total after each append.
        LOGGER.info("Read param rule csv Path : {}, size: {}", ConfigFilePathConst.PARAM_RULES_CFG,
                paramRuleItemList.size());

        // mstp 参数规则的配置文件
        paramRuleItemList.addAll(getParamRules(ConfigFilePathConst.PARAM_RULES_CFG_MSTP));
        LOGGER.info("Read param rule csv Path : {}, total size: {}", ConfigFilePathConst.PARAM_RULES_CFG_MSTP,
                paramRuleItemList.size());

        // 巡检 参数规则的配置文件
        paramRuleItemList.addAll(getParamRules(ConfigFilePathConst.INSPECT_PARAM_RULES_CFG));
        LOGGER.info("Read param rule csv Path : {}, total size: {}", ConfigFilePathConst.INSPECT_PARAM_RULES_CFG,
                paramRuleItemList.size());

        // mstp + 巡检 参数规则的配置文件
        paramRuleItemList.addAll(getParamRules(ConfigFilePathConst.INSPECT_PARAM_RULES_CFG_MSTP));
        LOGGER.info("Read param rule csv Path : {}, total size: {}", ConfigFilePathConst.INSPECT_PARAM_RULES_CFG_MSTP,
                paramRuleItemList.size());

        return paramRuleItemList;
    }

    /**
     * 读取筛选命令的csv数据
     *
     * @param pathList csv path list
     * @return 配置所有对象
     */
    public static List<CollectAtomCfg> getCollectAtomByPathList(List<String> pathList) {
        // A fresh `ArrayList` is returned even for a null or empty `pathList`, so callers can
        // always add to the result.
        List<CollectAtomCfg> listMap = new ArrayList<>();
        if (CollectionUtils.isEmpty(pathList)) {
            return listMap;
        }
        for (String path : pathList) {
            // Null or empty entries are skipped rather than failing the whole list, so a list such
            // as [a, "", b] yields the rows of a followed by those of b.
            if (StringUtils.isEmpty(path)) {
                continue;
            }
            // A file that fails to convert gives an empty list here. It adds nothing, and the loop
            // goes on with the next path.
            List<CollectAtomCfg> list = getCollectAtomConfig(path);
            LOGGER.info("Read collect atom rule csv Path : {}, size: {}", path, list.size());
            listMap.addAll(list);
        }

        return listMap;
    }

    /**
     * 读取采集文件的csv数据
     *
     * @param path path
     * @return 配置所有对象
     */
    public static List<CollectItemFile> getCollectItemFile(String path) {
        try {
            // The rows are still raw strings keyed by CSV column header. Sending them through JSON
            // lets Jackson bind each column to a bean property by name.
            List<Map<String, String>> mapList = getDataCsvByPath(path);
            String modelStr = JsonUtil.marshal(mapList);
            // The `TypeReference` subclass keeps the generic element type at runtime, so Jackson
            // builds `CollectItemFile` objects rather than plain maps.
            return (List<CollectItemFile>) JsonUtil.unMarshal(modelStr, new CollectItemFileReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform param rule csv data exception: path : {}", path, e);
            // `Collections.emptyList()` is immutable. A caller that appends to this result must
            // copy it first, as `getParamRuleList` does.
            return Collections.emptyList();
        }
    }

    /**
     * 读取采集项的csv数据
     *
     * @param path path
     * @return 配置所有对象
     */
    public static List<CollectItemCfg> getCollectItemConfig(String path) {
        try {
            List<Map<String, String>> mapList = getDataCsvByPath(path);
            String modelStr = JsonUtil.marshal(mapList);
            // This is the same read, JSON and bind path as the other typed getters, binding to
            // `CollectItemCfg`.
            return (List<CollectItemCfg>) JsonUtil.unMarshal(modelStr, new CollectItemCfgReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform collectItem rule csv data exception: path : {}", path, e);
            return Collections.emptyList();
        }
    }

    /**
     * 读取采集命令的csv数据
     *
     * @param path path
     * @return 配置所有对象
     */
    public static List<CollectAtomCfg> getCollectAtomConfig(String path) {
        try {
            List<Map<String, String>> mapList = getDataCsvByPath(path);
            String modelStr = JsonUtil.marshal(mapList);
            // Binds to `CollectAtomCfg`. `getCollectAtomByPathList` calls this once for each
            // non-empty path.
            return (List<CollectAtomCfg>) JsonUtil.unMarshal(modelStr, new CollectAtomCfgReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform collectAtom rule csv data exception: path : {}", path, e);
            return Collections.emptyList();
        }
    }

    /**
     * 读取参数规则的csv数据
     *
     * @param path path
     * @return 配置所有对象
     */
    public static List<DictRules> getParamRules(String path) {
        try {
            List<Map<String, String>> mapList = getDataCsvByPath(path);
            String modelStr = JsonUtil.marshal(mapList);
            // Binds to `DictRules`. `getParamRuleList` calls this once for each of its four rule
            // files.
            return (List<DictRules>) JsonUtil.unMarshal(modelStr, new ParamRulesReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform param rule csv data exception: path : {}", path, e);
            return Collections.emptyList();
        }
    }

    /**
     * 读取单板管理命令的csv数据
     *
     * @param path path
     * @return 配置所有对象
     */
    public static List<BoardParamCfg> getBoardParamConfig(String path) {
        try {
            List<Map<String, String>> mapList = getDataCsvByPath(path);
            String modelStr = JsonUtil.marshal(mapList);
            // Binds to `BoardParamCfg`, and returns an empty immutable list on failure.
            return (List<BoardParamCfg>) JsonUtil.unMarshal(modelStr, new BoardParamCfgReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform board param csv data exception: path : {}", path, e);
            return Collections.emptyList();
        }
    }

    /**
     * 读取单板dump命令的csv数据
     *
     * @param path path
     * @return 配置所有对象
     */
    public static List<BoardDumpCfg> getBoardDumpParamConfig(String path) {
        try {
            List<Map<String, String>> mapList = getDataCsvByPath(path);
            String modelStr = JsonUtil.marshal(mapList);
            // Binds to `BoardDumpCfg`.
            return (List<BoardDumpCfg>) JsonUtil.unMarshal(modelStr, new BoardDumpCfgReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform board dump param csv data exception: path : {}", path, e);
            return Collections.emptyList();
        }
    }

    /**
     * 读取单板dump级别的csv数据
     *
     * @param path path
     * @return 配置所有对象
     */
    public static List<BoardDumpLevelCfg> getBoardDumpLevelParamConfig(String path) {
        try {
            List<Map<String, String>> mapList = getDataCsvByPath(path);
            String modelStr = JsonUtil.marshal(mapList);
            // Binds to `BoardDumpLevelCfg`.
            return (List<BoardDumpLevelCfg>) JsonUtil.unMarshal(modelStr, new BoardDumpLevelCfgReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform board dump level param csv data exception: path : {}", path, e);
            return Collections.emptyList();
        }
    }

    /**
     * 读取采集项-参数依赖的csv数据
     *
     * @param path path
     * @return 配置所有对象
     */
    public static List<DependencyCfg> getDependencyParamConfig(String path) {
        try {
            List<Map<String, String>> mapList = getDataCsvByPath(path);
            String modelStr = JsonUtil.marshal(mapList);
            // Binds to `DependencyCfg`.
            return (List<DependencyCfg>) JsonUtil.unMarshal(modelStr, new DependencyCfgReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform dependency param csv data exception: path : {}", path, e);
            return Collections.emptyList();
        }
    }

    /**
     * 读取采集命令反射参数的csv数据
     *
     * @param path path
     * @return 配置所有对象
     */
    public static List<ReflectRuleCfg> getReflectParamConfig(String path) {
        try {
            List<Map<String, String>> mapList = getDataCsvByPath(path);
            String modelStr = JsonUtil.marshal(mapList);
            // Binds to `ReflectRuleCfg`. The resulting list is the kind of input
            // `ReflectParamUtil.filterReflectRuleCfg` filters.
            return (List<ReflectRuleCfg>) JsonUtil.unMarshal(modelStr, new ReflectRuleCfgReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform reflect param csv data exception: path : {}", path, e);
            return Collections.emptyList();
        }
    }

    /**
     * 读取通用Map类型的csv数据
     *
     * @param path path
     * @return 配置所有对象
     */
    public static List<Map<String, String>> getCommonMapParamConfig(String path) {
        // Skips the JSON round trip and catches nothing, so the rows come back exactly as
        // `CsvReader` produced them.
        return getDataCsvByPath(path);
    }

    // 读取csv文件数据
    public static List<Map<String, String>> getDataCsvByPath(String path) {
        // The path is normalised before it reaches `CsvReader`, so configuration constants written
        // with backslashes work.
        String filePath = formatPath(path);
        CsvReader csvReader = new CsvReader(filePath);
        // Every typed getter in this class depends on this list of row maps, one map per CSV row.
        return csvReader.getCsvMapData();
    }

    // 将Windows风格的路径分隔符统一替换为"/"
    private static String formatPath(String filePath) {
        String filePathStr = filePath;
        // The order of the two replacements matters. For `.\conf\a.csv` the first step gives
        // `/conf\a.csv` and the second gives `/conf/a.csv`. Reversing them would turn the leading
        // `.\` into `./` instead.
        filePathStr = filePathStr.replace(".\\", "/");
        filePathStr = filePathStr.replace("\\", "/");
        return filePathStr;
    }

    /**
     * These `TypeReference` subclasses exist only to carry the generic list type past erasure for
     * Jackson. Each has an empty body, and the type argument is what matters.
     */
    private static class ParamRulesReference extends TypeReference<List<DictRules>> {
    }

    private static class BoardParamCfgReference extends TypeReference<List<BoardParamCfg>> {
    }

    private static class CollectItemFileReference extends TypeReference<List<CollectItemFile>> {
    }

    private static class CollectItemCfgReference extends TypeReference<List<CollectItemCfg>> {
    }

    private static class CollectAtomCfgReference extends TypeReference<List<CollectAtomCfg>> {
    }

    private static class BoardDumpCfgReference extends TypeReference<List<BoardDumpCfg>> {
    }

    private static class BoardDumpLevelCfgReference extends TypeReference<List<BoardDumpLevelCfg>> {
    }

    private static class DependencyCfgReference extends TypeReference<List<DependencyCfg>> {
    }

    private static class ReflectRuleCfgReference extends TypeReference<List<ReflectRuleCfg>> {
    }

    private static class CommonMapCfgReference extends TypeReference<List<Map<String, String>>> {
    }
}
