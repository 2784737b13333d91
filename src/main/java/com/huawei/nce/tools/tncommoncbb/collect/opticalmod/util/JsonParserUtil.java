/*
 * Loads JSON configuration files bundled on the classpath and turns each one into a typed nested
 * map for the optical module collection code. Every public getter follows the same path.
 * parseJsonFile reads one fixed resource into a single string. JsonUtil.unMarshal then converts
 * that string using a private TypeReference subclass that fixes the target generic type. An
 * IOException from the conversion is logged and replaced by a new empty HashMap. Nothing is cached
 * or shared between calls, so each call reads and parses its file again, and the getters can be
 * called in any order.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util;

import com.alibaba.fastjson.util.IOUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 功 能 : 读取JSON配置文件并反序列化
 */
public final class JsonParserUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(JsonParserUtil.class);

    /**
     * Every path starts with a slash, so getResourceAsStream on this class resolves it from the
     * classpath root. Without the slash, the file would be looked up relative to this class's util
     * package directory.
     */
    private static final String REPORT_NAME_CONFIG_PATH = "/config_opticalmod/ReportName.json";

    private static final String PARENT_BOARD_CONFIG_PATH = "/config_opticalmod/ParentBoardConfig.json";

    private static final String PARA_ADDR_CONFIG_PATH = "/config_opticalmod/DataConfig/ParaAddrConfig.json";

    private static final String OXUCN_MODE_CONFIG_PATH = "/config_opticalmod/DataConfig/CodeTypeConfig.json";

    private static final String FOC_ICR_CONFIG_PATH = "/config_opticalmod/DataConfig/FocIcrConfig.json";

    private static final String FAN_REGION_CONFIG_PATH = "/config_opticalmod/DataConfig/FanRegionConfig.json";

    private static final String SPEC_VER_CONFIG_PATH = "/config_opticalmod/DataConfig/SpecVerConfig.json";

    /**
     * getModUpConfig reads this file for every type value other than VersionConfig, including
     * null.
     */
    private static final String UP_CONFIG_PATH = "/config_opticalmod/DataConfig/AConfig.json";

    /**
     * getModUpConfig reads this file only when its type argument equals VersionConfig, ignoring
     * case. It is parsed into the same shape as the upgrade file.
     */
    private static final String VERSION_CONFIG_PATH = "/config_opticalmod/DataConfig/TargetVersionConfig.json";

    private static final String PER_ID_CONFIG_PATH = "/config_opticalmod/DataConfig/PerIdConfig.json";

    private static final String CHN_ID_CONFIG_PATH = "/config_opticalmod/DataConfig/ChnIdConfig.json";

    private static final String MOD_LOG_UPLOAD_CONFIG_PATH = "/config_opticalmod/ModuleLogConfig.json";

    private static final String COH_MOD_LOG_TIME_CONFIG_PATH = "/config_opticalmod/CohModLogTimeConfig.json";

    /**
     * This file is parsed with the same type reference as the coherent log time file. It must
     * therefore hold an object of names mapping to objects of string keys with integer values.
     */
    private static final String OA_MOD_LOG_SIZE_CONFIG_PATH = "/config_opticalmod/OaModLogSizeConfig.json";

    private static final String MOD_LOG_SPT_CODE_CONFIG_PATH = "/config_opticalmod/ModLogSupportBarcodeConfig.json";

    private static final String MOD_HOST_SDK_LOG_CONFIG_PATH = "/config_opticalmod/DataConfig/ModHostSdkLogConfig.json";

    private static final String MOD_LOG_DATA_OM8568X1_CONFIG_PATH =
            "/config_opticalmod/DataConfig/default_mod_log_data_OM8568X1.json";

    private static final String RATE_TYPE_CONFIG_PATH = "/config_opticalmod/DataConfig/ModRateTypeConfig.json";

    private static final String ALG_CTRL_REG_CONFIG_PATH = "/config_opticalmod/DataConfig/AlgCtrlRegConfig.json";

    private static final String PERF_300PIN_CONFIG_PATH = "/config_opticalmod/DataConfig/300PinMsaPerfConfig.json";

    /**
     * The private constructor keeps this a static-only holder that is never instantiated.
     */
    private JsonParserUtil() {
    }

    /**
     * Reads a classpath resource as UTF-8 text and returns it as one string. A missing resource
     * gives an empty string with nothing logged. A read error is logged, and the lines read before
     * the error are still returned.
     */
    private static String parseJsonFile(String filePath) {
        InputStream input = JsonParserUtil.class.getResourceAsStream(filePath);
        // getResourceAsStream returns null when nothing exists at the path, so the method returns
        // early instead of wrapping a null stream in a reader.
        if (input == null) {
            return "";
        }
        StringBuilder data = new StringBuilder();
        // Try-with-resources closes the buffered reader and then the stream reader, in reverse
        // order of declaration, when the block ends.
        try (InputStreamReader confStreamReader = new InputStreamReader(input, StandardCharsets.UTF_8);
             BufferedReader bufferReader = new BufferedReader(confStreamReader);) {
            // readLine strips line terminators, so the lines are joined with no separator. For
            // example, the lines {"a": and "b"} become {"a":"b"}, which parses to the same value.
            String tempString = bufferReader.readLine();
            while (tempString != null) {
                data.append(tempString);
                tempString = bufferReader.readLine();
            }
        } catch (IOException exception) {
            // Catching the error here means a read failure never reaches the getters. They receive
            // whatever text was appended before the error.
            LOGGER.error("read json file failed since io exception:", exception.getMessage());
        } finally {
            // Closes the raw stream on every exit path, including when the readers were never
            // built, so the resource handle is always released.
            IOUtils.close(input);
        }
        return data.toString();
    }

    /**
     * 读取默认配置警告名称json文件内容
     *
     * @return 结果map
     */
    public static Map<String, String> getReportName() {
        // Yields string keys mapped to string values. If conversion throws an IOException, the
        // caller gets an empty mutable map instead of an exception.
        try {
            String jsonStr = parseJsonFile(REPORT_NAME_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ReportNameCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to report name map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取默认配置父板对应数据
     *
     * @return 结果map
     */
    public static Map<String, List<String>> getModParentBd() {
        // Each key maps to a list of strings, so every value in the JSON object must be an array
        // of strings.
        try {
            String jsonStr = parseJsonFile(PARENT_BOARD_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ParentBdCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to parent board map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取默认配置参数表地址对应数据
     *
     * @return 结果map
     */
    public static Map<String, Map<EnumModType, Map<String, Map<String, Map<String, String>>>>> getParaAddr() {
        // Five levels deep. A string key leads to an EnumModType key, then three string-keyed
        // levels that end in string values. The EnumModType keys come from JSON object keys, so
        // the text must name them in a form the converter maps onto that enum's constants.
        try {
            String jsonStr = parseJsonFile(PARA_ADDR_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ParAddrCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to paratable addr map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取默认配置速率与oxucn模式对应数据
     *
     * @return 结果map
     */
    public static Map<String, Map<Integer, String>> getOxucnSpeedMode() {
        // JSON object keys are always text, so the inner Integer keys must be numeric strings,
        // such as "100", which converts to 100.
        try {
            String jsonStr = parseJsonFile(OXUCN_MODE_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new OxucnModeCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to code type map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取默认配置模块foc与icr对应数据
     *
     * @return 结果map
     */
    public static Map<String, String> getModFocIcr() {
        // Same flat string-to-string shape as getReportName, but read from its own file with its
        // own type reference.
        try {
            String jsonStr = parseJsonFile(FOC_ICR_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new FocIcrCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to foc icr map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取默认配置风扇区域数据
     *
     * @return 结果map
     */
    public static Map<String, List<List<List<String>>>> getFanRegion() {
        // Under every key the JSON value must be an array of arrays of arrays of strings, matching
        // the three nested List levels.
        try {
            String jsonStr = parseJsonFile(FAN_REGION_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new FanRegionCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to fan region map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取默认配置的模块版本号
     *
     * @return 结果map
     */
    public static Map<String, Map<EnumModType, Map<String, String>>> getModSpecVer() {
        // Outer string keys lead to EnumModType keys and then to flat string-to-string maps.
        // getModChnId and getModAlgCtrlReg expect the same shape.
        try {
            String jsonStr = parseJsonFile(SPEC_VER_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new SpecVerCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to spec ver map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取默认配置的模块动态升级配置的模块版本号
     *
     * @param type 配置类型，VersionConfig时读取目标版本配置
     * @return 结果map
     */
    public static Map<EnumModType, Map<String, String>> getModUpConfig(String type) {
        // StringUtils.equalsIgnoreCase accepts null without throwing, so a null type reads the
        // upgrade file. For example, "versionconfig" selects the target version file and "Other"
        // selects the upgrade file. Both files are then converted with ModuleUpgradeCfgReference.
        try {
            String jsonStr;
            if (StringUtils.equalsIgnoreCase(type,"VersionConfig")) {
                jsonStr = parseJsonFile(VERSION_CONFIG_PATH);
            } else {
                jsonStr = parseJsonFile(UP_CONFIG_PATH);
            }
            return JsonUtil.unMarshal(jsonStr, new ModuleUpgradeCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to up map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取模块地址配置文件
     *
     * @return 模块地址数据
     */
    public static Map<String, Map<EnumModType, String>> getModPerId() {
        // Each string key maps to EnumModType keys with single string values, one level shallower
        // than the channel and spec version maps.
        try {
            String jsonStr = parseJsonFile(PER_ID_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ModulePerIdCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to per id failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取模块通道数配置文件
     *
     * @return 模块通道数据
     */
    public static Map<String, Map<EnumModType, Map<String, String>>> getModChnId() {
        // On an IOException this also returns an empty map, so callers cannot tell a missing entry
        // from a failed conversion.
        try {
            String jsonStr = parseJsonFile(CHN_ID_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ModuleChnIdCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to chanel id failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取配置文件获取需要上传的模块日志列表
     *
     * @return 模块类型与模块日志类型的映射
     */
    public static Map<EnumCollectModLogType, Map<EnumModType, List<EnumModLogType>>> getModLogList() {
        // Both levels of keys and the list elements must all convert to their enums for the map to
        // be built. A failed conversion that raises an IOException gives an empty map in which no
        // log type appears.
        try {
            String jsonStr = parseJsonFile(MOD_LOG_UPLOAD_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ModuleLogCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to module log map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取配置文件获取相干模块日志需要等待的时间
     *
     * @return 模块类型与模块日志等待时间的映射
     */
    public static Map<String, Map<String, Integer>> getCohModLogTime() {
        // Inner values are integers, so the JSON values at the second level must be numbers or
        // text the converter accepts as Integer.
        try {
            String jsonStr = parseJsonFile(COH_MOD_LOG_TIME_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ModuleLogTimeCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to module log time map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取配置文件获取OA模块日志的大小
     *
     * @return 模块类型与模块日志大小的映射
     */
    public static Map<String, Map<String, Integer>> getOaModLogSize() {
        // Reuses ModuleLogTimeCfgReference because the size file has the same shape. Here the
        // integers are read as sizes rather than wait times.
        try {
            String jsonStr = parseJsonFile(OA_MOD_LOG_SIZE_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ModuleLogTimeCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to module log size map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取配置文件获取模块日志支持上传的条码
     *
     * @return 模块条码列表映射
     */
    public static Map<EnumCollectModLogType, List<String>> getModSupportCodeList() {
        // Outer keys are EnumCollectModLogType values, and each maps to a list of barcode strings.
        try {
            String jsonStr = parseJsonFile(MOD_LOG_SPT_CODE_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ModuleLogBarcodeCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to support module code map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取配置文件获取模块日志支持的主机侧的告警
     *
     * @return hostSdkLogMap
     */
    public static Map<EnumModType, Map<String, Map<String, String>>> getModHostSdkLog() {
        // Keyed first by EnumModType, then by two string levels ending in string values.
        try {
            String jsonStr = parseJsonFile(MOD_HOST_SDK_LOG_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ModuleHostSdkLogCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to support module host sdk log map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取配置文件获取OM8568X1模块日志的默认数据
     *
     * @return 结果map
     */
    public static Map<String, Map<String, String>> getDefaultLogDataOM8568X1() {
        // Reads a file whose name fixes it to one module type. Outer string keys lead to flat
        // string-to-string maps.
        try {
            String jsonStr = parseJsonFile(MOD_LOG_DATA_OM8568X1_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ModuleLogDefaultDataCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to support module log data map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取默认配置的模块速率类型对应数据
     *
     * @return 结果map
     */
    public static Map<EnumModType, Map<String, String>> getModRateType() {
        // Shares ModuleUpgradeCfgReference's shape but has its own reference class, so the two can
        // change independently.
        try {
            String jsonStr = parseJsonFile(RATE_TYPE_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ModuleRateTypeCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to rate type map failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取默认配置模块alg控制字地址
     *
     * @return 结果map
     */
    public static Map<String, Map<EnumModType, Map<String, String>>> getModAlgCtrlReg() {
        // Same nested shape as getModSpecVer, converted through a separate reference class.
        try {
            String jsonStr = parseJsonFile(ALG_CTRL_REG_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new ModuleAlgCtrlRegCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to alg ctrl reg failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * 读取配置的默认300Pin模块PerfConf信息
     *
     * @return 结果map
     */
    public static Map<Integer, Map<String, String>> getMod300PinPerfConf() {
        // Outer keys are Integer, so the JSON object keys must be numeric strings. Each maps to a
        // flat string-to-string map.
        try {
            String jsonStr = parseJsonFile(PERF_300PIN_CONFIG_PATH);
            return JsonUtil.unMarshal(jsonStr, new Module300PinPerfCfgReference());
        } catch (IOException exception) {
            LOGGER.error("transform json str to 300PinPerfConf failed since exception:", exception);
            return new HashMap<>();
        }
    }

    /**
     * Each class below is an empty TypeReference subclass. Subclassing records the full generic
     * type in the generic superclass, so the nested key and value types survive erasure and can be
     * read at runtime when converting.
     */
    private static class ReportNameCfgReference extends TypeReference<Map<String, String>> {
    }

    private static class ParentBdCfgReference extends TypeReference<Map<String, List<String>>> {
    }

    /**
     * The deepest target here, with five map levels ending in string values.
     */
    private static class ParAddrCfgReference
            extends TypeReference<Map<String, Map<EnumModType, Map<String, Map<String, Map<String, String>>>>>> {
    }

    /**
     * Inner Integer keys are converted from the text of JSON object keys.
     */
    private static class OxucnModeCfgReference extends TypeReference<Map<String, Map<Integer, String>>> {
    }

    /**
     * Identical in shape to ReportNameCfgReference but kept as a separate class.
     */
    private static class FocIcrCfgReference extends TypeReference<Map<String, String>> {
    }

    /**
     * Three nested list levels under each string key.
     */
    private static class FanRegionCfgReference extends TypeReference<Map<String, List<List<List<String>>>>> {
    }

    /**
     * SpecVerCfgReference, ModuleChnIdCfgReference and ModuleAlgCtrlRegCfgReference all declare
     * this same generic type.
     */
    private static class SpecVerCfgReference
            extends TypeReference<Map<String, Map<EnumModType, Map<String, String>>>> {
    }

    /**
     * Used for both files that getModUpConfig can select.
     */
    private static class ModuleUpgradeCfgReference
            extends TypeReference<Map<EnumModType, Map<String, String>>> {
    }

    /**
     * EnumModType keys inside each entry map to single strings.
     */
    private static class ModulePerIdCfgReference
            extends TypeReference<Map<String, Map<EnumModType, String>>> {
    }

    private static class ModuleChnIdCfgReference
            extends TypeReference<Map<String, Map<EnumModType, Map<String, String>>>> {
    }

    /**
     * Same generic type as ModuleUpgradeCfgReference, used only for the rate type file.
     */
    private static class ModuleRateTypeCfgReference
            extends TypeReference<Map<EnumModType, Map<String, String>>> {
    }

    private static class ModuleAlgCtrlRegCfgReference
            extends TypeReference<Map<String, Map<EnumModType, Map<String, String>>>> {
    }

    /**
     * Enum keys at both map levels, with a list of EnumModLogType values.
     */
    private static class ModuleLogCfgReference
            extends TypeReference<Map<EnumCollectModLogType, Map<EnumModType, List<EnumModLogType>>>> {
    }

    /**
     * Shared by getCohModLogTime and getOaModLogSize, so a change here changes how both files are
     * parsed.
     */
    private static class ModuleLogTimeCfgReference
            extends TypeReference<Map<String, Map<String, Integer>>> {
    }

    /**
     * Maps each EnumCollectModLogType key to a list of barcode strings.
     */
    private static class ModuleLogBarcodeCfgReference
            extends TypeReference<Map<EnumCollectModLogType, List<String>>> {
    }

    /**
     * EnumModType outer keys, then two string-keyed levels.
     */
    private static class ModuleHostSdkLogCfgReference
            extends TypeReference<Map<EnumModType, Map<String, Map<String, String>>>> {
    }

    /**
     * Two string-keyed levels ending in string values.
     */
    private static class ModuleLogDefaultDataCfgReference
            extends TypeReference<Map<String, Map<String, String>>> {
    }

    /**
     * Integer outer keys, converted from the text of JSON object keys.
     */
    private static class Module300PinPerfCfgReference
            extends TypeReference<Map<Integer, Map<String, String>>> {
    }
}
