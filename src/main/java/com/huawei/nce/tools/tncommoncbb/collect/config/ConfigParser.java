/*
 * Loads the collector's bundled configuration resources and turns them into typed model lists and
 * maps. JSON resources are read as text by loadJsonFromFile and unmarshalled through JsonUtil with
 * one of the TypeReference subclasses at the bottom. CSV resources go through
 * getConfigDataByCfgPath, which reads header-keyed rows with ReadCsvData, re-serializes them to
 * JSON and unmarshals that into the model type. The class keeps no state and caches nothing, so
 * each getter rereads its file on every call and the getters can be called in any order.
 * Unmarshalling failures are logged and replaced by empty collections instead of being thrown.
 */
package com.huawei.nce.tools.tncommoncbb.collect.config;

import com.alibaba.fastjson.util.IOUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxBlackListItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectDir;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectRule;
import com.huawei.nce.tools.tncommoncbb.collect.model.cmd.CmdBlackListConfigItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BlackBoxPackDirConfig;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardIdCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BoardTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ByteModeCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CmdDelayCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CmdTimeOutCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCategorizeCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DeviceTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.EcosSupportedCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.FeatureBoardCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.NoCpuBoardLogCollectCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.PreCheckPropertyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.RepeatableCmdCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.RiskCheckPropertyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.RiskyCmdCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.SafePhyBoardCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.VrpDeviceVersionCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonCmdResultUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ReadCsvData;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Blackbox conf parser
 * Do NOT extend this config parser to other package
 *
 */
class ConfigParser {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ConfigParser.class);

    /**
     * Prefix for the CSV paths handed to ReadCsvData, built with the platform separator; the JSON
     * paths below use a literal '/' because Class.getResourceAsStream treats a leading '/' as the
     * classpath root rather than this class's package.
     */
    private static final String STATIC_CONF_ROOT_PATH = File.separator + "static" + File.separator;

    private static final String BID_TYPE_WITH_NAME_CONF_PATH = STATIC_CONF_ROOT_PATH + "ne_board.csv";

    /**
     * Read as raw rows by getPhyShort2MultiShortTypeMap instead of through the generic
     * CSV-to-model helper.
     */
    private static final String MULTI_BOARD_RELATION_CONF_PATH = STATIC_CONF_ROOT_PATH + "MultiBoardIdConfig.csv";

    private static final String BLACKBOX_COLLECT_RULE_CONF_PATH = "/BlackBoxCollectRuleConfig.json";

    private static final String BLACKBOX_COLLECT_DIR_CONF_PATH = "/config/blackbox/BoardCollectPathConfig.json";

    private static final String BLACKBOX_BLACK_LIST_CONF_PATH = "/config/blackbox/LogPathBlackListConfig.json";

    private static final String BLACKBOX_PACK_CONF_PATH = "/config/blackbox/DeviceAndBoardPackPath.json";

    private static final String LOG_QUERY_CMD_CONF_PATH = "/LogQueryCmdConfig.json";

    private static final String BOARD_FAULT_COLLECT_CONF_PATH = "/config/FeatureCollectBoardConfig.json";

    private static final String DEVICE_TYPE_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "devicetypecategory.csv";

    private static final String BOARD_TYPE_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "boardtypecategory.csv";

    private static final String CMD_BLACK_LIST_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "CmdBlackListConfig.csv";

    private static final String BYTE_MODE_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "DeviceAndBoardByteMode.csv";

    private static final String VRP_VERSION_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "vrpDeviceVersion.csv";

    private static final String CMD_TIMEOUT_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "CmdTimeOutConfig.csv";

    private static final String REPEATABLE_CMD_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "RepeatableCmdConfig.csv";

    private static final String PRECHECK_PROPERTY_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "PreCheckPropertyConfig.csv";

    private static final String COLLECT_ITEM_CATEGORIZE_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "CollectItemCategorizeConfig.csv";
    
    private static final String RISKY_CMD_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "RiskyCmdConfig.csv";
    
    private static final String SAFE_PHY_BOARD_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "SafePhysicBoardConfig.csv";
    
    private static final String RISKCHECK_PROPERTY_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "RiskCheckPropertyConfig.csv";
    
    private static final String NO_CPU_BOARD_LOG_COLLECT_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "NoCpuBoardLogCollectConfig.csv";
    
    private static final String CMD_DELAY_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "CmdDelayConfig.csv";
    
    private static final String ECOS_SUPPORTED_CONFIG_PATH = STATIC_CONF_ROOT_PATH + "EcosSupportedConfig.csv";
    
    /**
     * The JSON object keys at the second and third levels are strings in the file; the Integer key
     * types in LogQueryConfigReference make Jackson convert them, so a key that is not numeric
     * fails the unmarshal and ends in the IOException branch.
     */
    Map<String, Map<Integer, Map<Integer, List<String>>>> parseLogQueryCmdConfig() {
        try {
            String jsonStr = loadJsonFromFile(LOG_QUERY_CMD_CONF_PATH);
            return JsonUtil.unMarshal(jsonStr, new LogQueryConfigReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform json str to log query map failed since exception:", e);
            // Collections.emptyMap is immutable, so callers must not add to the failure result.
            return Collections.emptyMap();
        }
    }

    List<BlackBoxCollectRule> parseBlackBoxCollectRuleConfig() {
        try {
            String jsonStr = loadJsonFromFile(BLACKBOX_COLLECT_RULE_CONF_PATH);
            return JsonUtil.unMarshal(jsonStr, new BlackBoxRuleConfigReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform json str to collect rule failed since exception:", e);
            // Unlike the CSV getters, which fall back to the immutable Collections.emptyList, the
            // JSON parsers return a fresh mutable ArrayList on failure.
            return new ArrayList<>();
        }
    }

    List<BlackBoxCollectDir> parseBlackBoxCollectDirConfig() {
        try {
            String jsonStr = loadJsonFromFile(BLACKBOX_COLLECT_DIR_CONF_PATH);
            return JsonUtil.unMarshal(jsonStr, new BlackBoxDirConfigReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform json str to collect dir failed since exception:", e);
            return new ArrayList<>();
        }
    }

    List<BlackBoxBlackListItem> parseBlackBoxBlackListConfig() {
        try {
            String jsonStr = loadJsonFromFile(BLACKBOX_BLACK_LIST_CONF_PATH);
            return JsonUtil.unMarshal(jsonStr, new BlackBoxBlackListReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform json str to black list failed since exception:", e);
            return new ArrayList<>();
        }
    }

    /**
     * Same JSON pattern as the black-box parsers, read from the feature-collect board resource.
     */
    List<FeatureBoardCfg> parseFeatureBoardListConfig() {
        try {
            String jsonStr = loadJsonFromFile(BOARD_FAULT_COLLECT_CONF_PATH);
            return JsonUtil.unMarshal(jsonStr, new FeatureBoardConfigReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform json str to black list failed since exception:", e);
            return new ArrayList<>();
        }
    }

    /**
     * The path is resolved by ConfigParser's class loader, so the leading '/' in every JSON
     * constant makes it absolute from the classpath root.
     */
    String loadJsonFromFile(String filePath) {
        InputStream input = ConfigParser.class.getResourceAsStream(filePath);
        // A missing resource is not logged here; the caller gets an empty string and passes it on
        // to JsonUtil.unMarshal.
        if (input == null) {
            return "";
        }
        StringBuilder contentBuilder = new StringBuilder();
        try (InputStreamReader confStreamReader = new InputStreamReader(input, StandardCharsets.UTF_8);
                BufferedReader bufferReader = new BufferedReader(confStreamReader)) {
            String tempString;
            while ((tempString = bufferReader.readLine()) != null) {
                // readLine drops line terminators and the lines are joined with nothing between
                // them, so line breaks vanish; JSON whitespace between tokens does not need them,
                // but a token split over two lines, such as 12 then 34, is joined into 1234.
                contentBuilder.append(tempString);
            }
        } catch (IOException e) {
            // On a read error the method still returns whatever was appended before the failure,
            // so the caller may get truncated JSON.
            LOGGER.error("[FAULT] read conf file failed since io exception:", e.getMessage());
        } finally {
            IOUtils.close(input);
        }
        return contentBuilder.toString();
    }

    /**
     * The CSV getters below all delegate to getConfigDataByCfgPath with their own path and
     * TypeReference and pass the immutable Collections.emptyList as the value returned when
     * unmarshalling fails.
     */
    List<DeviceTypeCategoryCfg> getDeviceTypeCategoryCfg() {
        return getConfigDataByCfgPath(DEVICE_TYPE_CONFIG_PATH, new DeviceTypeCategoryCfgReference(),
                Collections.emptyList());
    }

    List<ByteModeCfg> getByteModeCfg() {
        return getConfigDataByCfgPath(BYTE_MODE_CONFIG_PATH, new ByteModeCfgReference(), Collections.emptyList());
    }

    List<VrpDeviceVersionCfg> getVrpDeviceVersionCfg() {
        return getConfigDataByCfgPath(VRP_VERSION_CONFIG_PATH, new VrpVersionCfgReference(), Collections.emptyList());
    }

    List<CmdTimeOutCfg> getCmdTimeOutCfg() {
        return getConfigDataByCfgPath(CMD_TIMEOUT_CONFIG_PATH, new CmdTimeOutCfgReference(), Collections.emptyList());
    }

    List<RepeatableCmdCfg> getRepeatableCmdCfg() {
        return getConfigDataByCfgPath(REPEATABLE_CMD_CONFIG_PATH, new RepeatableCmdCfgReference(),
                Collections.emptyList());
    }

    List<PreCheckPropertyCfg> getPreCheckPropertyCfg() {
        return getConfigDataByCfgPath(PRECHECK_PROPERTY_CONFIG_PATH, new PreCheckPropertyCfgReference(),
                Collections.emptyList());
    }
    
    List<CollectItemCategorizeCfg> getCollectItemCategorizeCfg() {
        return getConfigDataByCfgPath(COLLECT_ITEM_CATEGORIZE_CONFIG_PATH, new ColItemCategorizeReference(),
                Collections.emptyList());
    }
    
    List<RiskyCmdCfg> getRiskyCmdCfgCfg() {
        return getConfigDataByCfgPath(RISKY_CMD_CONFIG_PATH, new RiskyCmdCfgReference(),
                Collections.emptyList());
    }

    List<SafePhyBoardCfg> getSafePhyBoardCfg() {
        return getConfigDataByCfgPath(SAFE_PHY_BOARD_CONFIG_PATH, new SafePhyBoardCfgReference(),
                Collections.emptyList());
    }
    
    List<RiskCheckPropertyCfg> getRiskCheckPropertyCfg() {
        return getConfigDataByCfgPath(RISKCHECK_PROPERTY_CONFIG_PATH, new RiskCheckPropertyCfgReference(),
                Collections.emptyList());
    }
    
    List<NoCpuBoardLogCollectCfg> getNoCpuBoardLogCollectCfg() {
        return getConfigDataByCfgPath(NO_CPU_BOARD_LOG_COLLECT_CONFIG_PATH, new NoCpuBoardLogCollectCfgReference(),
                Collections.emptyList());
    }
    
    List<CmdDelayCfg> getCmdDelayCfg() {
        return getConfigDataByCfgPath(CMD_DELAY_CONFIG_PATH, new CmdDelayCfgReference(),
                Collections.emptyList());
    }

    List<EcosSupportedCfg> getEcosSupportedCfg() {
        return getConfigDataByCfgPath(ECOS_SUPPORTED_CONFIG_PATH, new EcosSupportedCfgReference(),
                Collections.emptyList());
    }

    /**
     * Reads ne_board.csv through BID_TYPE_WITH_NAME_CONF_PATH.
     */
    List<BoardIdCfg> getBoardIdCfg() {
        return getConfigDataByCfgPath(BID_TYPE_WITH_NAME_CONF_PATH, new BoardIdCfgCfgReference(),
                Collections.emptyList());
    }

    /**
     * The pack-dir configuration is JSON, so unlike its CSV neighbours it goes through
     * loadJsonFromFile and returns a mutable list on failure.
     */
    List<BlackBoxPackDirConfig> getPackDirCfg() {
        try {
            String jsonStr = loadJsonFromFile(BLACKBOX_PACK_CONF_PATH);
            return JsonUtil.unMarshal(jsonStr, new PackDirCfgReference());
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform json str to pack dir config failed since exception:", e);
            return new ArrayList<>();
        }
    }

    List<BoardTypeCategoryCfg> getBoardTypeCategoryCfg() {
        return getConfigDataByCfgPath(BOARD_TYPE_CONFIG_PATH, new BoardTypeCategoryCfgReference(),
                Collections.emptyList());
    }

    List<CmdBlackListConfigItem> getCmdBlackListCfg() {
        return getConfigDataByCfgPath(CMD_BLACK_LIST_CONFIG_PATH, new CmdBlackListReference(), Collections.emptyList());
    }

    /**
     * Turns CSV rows into models by a JSON round trip: a file with header "boardType,name" and row
     * "X1,abc" becomes [{"boardType":"X1","name":"abc"}], which is marshalled and then bound to
     * the model's properties, so CSV column headers must match the model's property names. The
     * emptyList argument is returned only when IOException is thrown.
     */
    private static <T> T getConfigDataByCfgPath(String path, TypeReference<T> typeReference, T emptyList) {
        try {
            // getPhyShort2MultiShortTypeMap calls this outside any try block, so it declares no
            // checked IOException; the catch below covers the JsonUtil marshal and unMarshal
            // calls.
            List<Map<String, String>> mapList = ReadCsvData.getDataCsvByPath(path);
            // Logged at info level on every call, giving the row count per file.
            LOGGER.info("[FAULT] read config file:{} with result size:{}", path, mapList.size());
            String modelStr = JsonUtil.marshal(mapList);
            return JsonUtil.unMarshal(modelStr, typeReference);
        } catch (IOException e) {
            LOGGER.error("[FAULT] transform reflect param csv data exception: path : {}", path, e);
            return emptyList;
        }
    }

    /**
     * Builds a lookup from each row's phyBoardShortType to its multiBoardShortType; rows A→M1 and
     * B→M1 give {A=M1, B=M1}. A missing column becomes "" through getOrDefault.
     */
    Map<String, String> getPhyShort2MultiShortTypeMap() {
        List<Map<String, String>> phyType2MultiTypeList = ReadCsvData.getDataCsvByPath(MULTI_BOARD_RELATION_CONF_PATH);
        if (CollectionUtils.isEmpty(phyType2MultiTypeList)) {
            return Collections.emptyMap();
        }
        // Collectors.toMap throws IllegalStateException when two rows share the same
        // phyBoardShortType, including two rows that both lack that column and so both map from
        // "", so each physical type may appear only once in the CSV.
        return phyType2MultiTypeList.stream().collect(
                Collectors.toMap(item -> item.getOrDefault("phyBoardShortType", ""),
                        item -> item.getOrDefault("multiBoardShortType", "")));
    }

    /**
     * Delegates to CommonCmdResultUtil without caching or error handling here.
     */
    Map<String, List<String>> getCommonCmdCfg() {
        return CommonCmdResultUtil.analysisCsvFile();
    }

    /**
     * Each TypeReference subclass keeps its full generic parameter in the class signature, which
     * erasure would otherwise lose, so Jackson can build element types such as BlackBoxCollectRule
     * instead of plain maps.
     */
    private static class BlackBoxRuleConfigReference extends TypeReference<List<BlackBoxCollectRule>> {}

    private static class BlackBoxDirConfigReference extends TypeReference<List<BlackBoxCollectDir>> {}

    private static class BlackBoxBlackListReference extends TypeReference<List<BlackBoxBlackListItem>> {}

    private static class FeatureBoardConfigReference extends TypeReference<List<FeatureBoardCfg>> {}

    /**
     * Matches the nested String, Integer, Integer, List of String shape returned by
     * parseLogQueryCmdConfig.
     */
    private static class LogQueryConfigReference
            extends TypeReference<Map<String, Map<Integer, Map<Integer, List<String>>>>> {}

    private static class DeviceTypeCategoryCfgReference extends TypeReference<List<DeviceTypeCategoryCfg>> {}

    private static class BoardTypeCategoryCfgReference extends TypeReference<List<BoardTypeCategoryCfg>> {}

    private static class ByteModeCfgReference extends TypeReference<List<ByteModeCfg>> {}

    /**
     * Used by getPackDirCfg, the one JSON reader among the get-prefixed methods.
     */
    private static class PackDirCfgReference extends TypeReference<List<BlackBoxPackDirConfig>> {}

    private static class VrpVersionCfgReference extends TypeReference<List<VrpDeviceVersionCfg>> {}

    private static class CmdTimeOutCfgReference extends TypeReference<List<CmdTimeOutCfg>> {}

    private static class RepeatableCmdCfgReference extends TypeReference<List<RepeatableCmdCfg>> {}

    private static class PreCheckPropertyCfgReference extends TypeReference<List<PreCheckPropertyCfg>> {}

    /**
     * Target type for the ne_board.csv rows read by getBoardIdCfg.
     */
    private static class BoardIdCfgCfgReference extends TypeReference<List<BoardIdCfg>> {}

    private static class ColItemCategorizeReference extends TypeReference<List<CollectItemCategorizeCfg>> {}
    
    private static class RiskyCmdCfgReference extends TypeReference<List<RiskyCmdCfg>> {}
    
    private static class SafePhyBoardCfgReference extends TypeReference<List<SafePhyBoardCfg>> {}
    
    private static class RiskCheckPropertyCfgReference extends TypeReference<List<RiskCheckPropertyCfg>> {}
    
    private static class NoCpuBoardLogCollectCfgReference extends TypeReference<List<NoCpuBoardLogCollectCfg>> {}
    
    private static class CmdDelayCfgReference extends TypeReference<List<CmdDelayCfg>> {}
    
    /**
     * Binds the command black-list CSV rows to CmdBlackListConfigItem from the model.cmd package,
     * unlike the configfile models used by its neighbours.
     */
    private static class CmdBlackListReference extends TypeReference<List<CmdBlackListConfigItem>> {}

    /**
     * Used only by getEcosSupportedCfg.
     */
    private static class EcosSupportedCfgReference extends TypeReference<List<EcosSupportedCfg>> {}
}
