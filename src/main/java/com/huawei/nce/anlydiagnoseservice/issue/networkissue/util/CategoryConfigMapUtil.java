/*
 * Loads event classification tables from classpath CSV files once, when the singleton is first
 * requested, and answers lookups for alarm and KPI events. The constructor first reads the JSON
 * value map and the controlled RCA list, because parsing each row translates CSV text through the
 * value map and checks RCA names against the list. It then merges the IP and PTN KPI tables into
 * one map keyed by the first column, and the IP and PTN alarm tables into one map keyed by
 * group_alarm[_reason]. When keys repeat, the later row or file overwrites the earlier one. Rows
 * with the wrong column count are logged and skipped, and a missing file gives an empty map.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.FileGenerateUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventCategoryInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.FaultModeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.KpiBaseTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.KpiRecordModeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.KpiTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.L1CategoryEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.L2CategoryEnum;
import com.misara.cbb.sdk.csv.CSVReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * 事件分类映射工具类
 */
public final class CategoryConfigMapUtil {
    /**
     * 日志类定义
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CategoryConfigMapUtil.class);

    /**
     * 正则表达式：非数字字符
     */
    private static final String NON_NUMBER_REGEX = "[^0-9]";

    /**
     * 单值key字符连接符
     */
    private static final String CONFIG_KEY_JOIN_STRING = "_";

    /**
     * 多值key分隔符
     */
    private static final String CONFIG_MULTIPLE_KEY_STRING = ",";

    /**
     * IP KPI事件分类配置表名称定义
     */
    private static final String IP_KPI_CATEGORY_CONFIG_CSV_NAME = "/issue/category_ip_kpi_config.csv";

    /**
     * PTN KPI事件分类配置表名称定义
     */
    private static final String PTN_KPI_CATEGORY_CONFIG_CSV_NAME = "/issue/category_ptn_kpi_config.csv";

    /**
     * 告警事件分类配置表名称定义
     */
    private static final String IP_ALARM_CATEGORY_CONFIG_CSV_NAME = "/issue/category_ip_alarm_config.csv";

    /**
     * PTN 告警事件分类配置表名称定义
     */
    private static final String PTN_ALARM_CATEGORY_CONFIG_CSV_NAME = "/issue/category_ptn_alarm_config.csv";

    /**
     * 告警与配置事件分类映射表
     */
    private static final String CATEGORY_MAP_CONFIG_FILE = "/issue/category_config_value_map.json";

    /**
     * 事件故障责任定位分类字段名称
     */
    private static final String CATEGORY_FIELD_NAME = "category";

    /**
     * 事件故障责任定位子分类字段名称
     */
    private static final String SUB_CATEGORY_FIELD_NAME = "subCategory";

    /**
     * 事件故障影响模式字段名称
     */
    private static final String FAULT_MODE_FIELD_NAME = "faultMode";

    /**
     * KPI rows must have exactly this many columns, or checkFieldValid rejects the whole row.
     */
    private static final int KPI_CATEGORY_CONFIG_COLUMNS_NUM = 12;

    /**
     * Alarm rows must have exactly this many columns, or checkFieldValid rejects the whole row.
     */
    private static final int ALARM_CATEGORY_CONFIG_COLUMNS_NUM = 8;

    /**
     * Zero-based alarm row columns: group, alarm and reason IDs, then category, subcategory and
     * fault mode, then the Chinese and English RCA type names, which are read only for PTN tables.
     */
    private static final int ALARM_GROUP_ID_COLUMN_POS = 0;

    private static final int ALARM_ID_COLUMN_POS = 1;

    private static final int ALARM_REASON_ID_COLUMN_POS = 2;

    private static final int ALARM_CATEGORY_COLUMN_POS = 3;

    private static final int ALARM_SUBCATEGORY_COLUMN_POS = 4;

    private static final int ALARM_FAULT_MODE_COLUMN_POS = 5;

    private static final int ALARM_RCA_TYPE_CN_COLUMN_POS = 6;

    private static final int ALARM_RCA_TYPE_EN_COLUMN_POS = 7;

    /**
     * Zero-based KPI row columns, which start at 1 because buildKpiEventCategoryInfo reads column
     * 0 directly as the map key.
     */
    private static final int KPI_CATEGORY_COLUMN_POS = 1;

    private static final int KPI_SUBCATEGORY_COLUMN_POS = 2;

    private static final int KPI_FAULT_MODE_COLUMN_POS = 3;

    private static final int KPI_EVENT_NAME_CN_POS_COLUMN_POS = 4;

    private static final int KPI_EVENT_NAME_EN_POS_COLUMN_POS = 5;

    private static final int KPI_BASE_TYPE_COLUMN_POS = 6;

    private static final int KPI_TYPE_COLUMN_POS = 7;

    private static final int KPI_NAME_COLUMN_POS = 8;

    private static final int KPI_RECORD_MODE_COLUMN_POS = 9;

    private static final int KPI_EVENT_CLUSTER_TAG_COLUMN_POS = 10;

    private static final int KPI_NAME_ID_COLUMN_POS = 11;

    /**
     * 受管控RCA类型列表
     */
    private static final String CONTROLLED_RCA_LIST = "controlled.rca.type.list";

    /**
     * key为事件名称ID,value为KPI配置事件分类映射信息
     */
    private final Map<String, EventCategoryInfo> kpiCategoryConfigMap;

    /**
     * key为alarmGroupId_AlamId[_reasonId]值,value为事件分类映射信息
     */
    private final Map<String, EventCategoryInfo> alarmCategoryConfigMap;

    /**
     * key为字段名称,value为事件分类枚举值与外部输入值对应关系
     */
    private final Map<String, Map<String, String>> categoryValueMap;

    /**
     * IP场景KPI事件名称推荐信息
     * key: KPI名称ID
     * value: 推荐告警名称，key为中文名称，value为英文名称
     */
    private final Map<String, Pair<String, String>> ipKpiRecommendInfoMap = Maps.newHashMap();

    /**
     * PTN场景KPI事件名称推荐信息
     * key: KPI名称ID
     * value: 推荐告警名称，key为中文名称，value为英文名称
     */
    private final Map<String, Pair<String, String>> ptnKpiRecommendInfoMap = Maps.newHashMap();

    /**
     * 管控RCA类型列表
     */
    private List<String> controlledRcaTypes = Lists.newArrayList();


    private CategoryConfigMapUtil() {
        // The value map and the controlled RCA list must be ready before any CSV load, because row
        // parsing reads both. The property is split on commas without trimming, so "a,b" gives [a,
        // b], and if the property is absent the list stays empty.
        this.categoryValueMap = FileGenerateUtil.getCategoryMappingValuesFromResource(CATEGORY_MAP_CONFIG_FILE);
        // 加载受管控RCA类型列表
        IssueConfig.getProperty(CONTROLLED_RCA_LIST)
                .ifPresent(paramValue -> controlledRcaTypes = Arrays.asList(paramValue.split(CONFIG_MULTIPLE_KEY_STRING)));
        // The IP KPI map is loaded first because the same instance later absorbs the PTN rows and
        // becomes the shared KPI lookup map.
        this.kpiCategoryConfigMap = loadCategoryConfig(IP_KPI_CATEGORY_CONFIG_CSV_NAME,
                true, false, false);
        // The recommendation map is keyed by KPI name ID, not by the event key, so if two rows
        // share a name ID, whichever the HashMap iterates last wins.
        kpiCategoryConfigMap.forEach((key, value) ->
                this.ipKpiRecommendInfoMap.put(value.getKpiNameId(),
                        Pair.of(value.getEventNameCn(), value.getEventNameEn())));
        // PTN KPI rows are loaded into a separate map so their recommendation entries can be built
        // before they are merged with the IP rows.
        Map<String, EventCategoryInfo> ptnKpiMap = loadCategoryConfig(PTN_KPI_CATEGORY_CONFIG_CSV_NAME,
                true, false, true);
        ptnKpiMap.forEach((key, value) ->
                this.ptnKpiRecommendInfoMap.put(value.getKpiNameId(),
                        Pair.of(value.getEventNameCn(), value.getEventNameEn())));
        // PTN entries replace IP entries with the same event key. The recommendation maps were
        // filled before this merge, so each one holds only its own scenario.
        this.kpiCategoryConfigMap.putAll(ptnKpiMap);
        this.alarmCategoryConfigMap = loadCategoryConfig(IP_ALARM_CATEGORY_CONFIG_CSV_NAME,
                true, true, false);
        // PTN alarm rows replace IP alarm rows that have the same key.
        this.alarmCategoryConfigMap.putAll(loadCategoryConfig(PTN_ALARM_CATEGORY_CONFIG_CSV_NAME,
                true, true, true));
    }

    /**
     * 获取单例实例
     *
     * @return {@link CategoryConfigMapUtil}
     */
    public static CategoryConfigMapUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns a new map keyed by EventCategoryInfo.getKey. If the resource is missing, the map is
     * empty. If an IOException occurs partway through, the rows read so far are kept. Within one
     * file, a later row with a repeated key replaces the earlier one.
     */
    private Map<String, EventCategoryInfo> loadCategoryConfig(String categoryCsvName, boolean skipFirstLine,
            boolean isAlarmCategoryConfigFile, boolean isPtn) {
        Map<String, EventCategoryInfo> eventCategoryInfoMap = Maps.newHashMap();
        Resource resource = new ClassPathResource(categoryCsvName);
        if (!resource.exists()) {
            LOGGER.warn("[loadCategoryConfig] category config file does not exist.");
            return eventCategoryInfoMap;
        }
        // The reader is declared outside the try-with-resources so the finally block can close it,
        // while the try-with-resources closes the underlying stream.
        CSVReader csvReader = null;
        try (InputStream in = resource.getInputStream()) {
            csvReader = new CSVReader(in);
            // Drops the header row; every caller passes true.
            if (skipFirstLine) {
                csvReader.readNextRecord();
            }
            while (csvReader.hasNext()) {
                String [] line = csvReader.readNextRecord();
                // One alarm row can yield several entries, one per reason ID, while an invalid row
                // yields none.
                buildEventCategoryInfos(line, isAlarmCategoryConfigFile, isPtn)
                        .forEach(eventCategoryInfo ->
                                eventCategoryInfoMap.put(eventCategoryInfo.getKey(), eventCategoryInfo));
            }
            LOGGER.info("[loadCategoryConfig] load category file {}, valid num is {}.",
                    categoryCsvName, eventCategoryInfoMap.size());
            LOGGER.debug("[loadCategoryConfig] load category details are {}.", eventCategoryInfoMap.values());
        } catch (IOException e) {
            LOGGER.error("[loadCategoryConfig] load alarm category error. e: {}", e);
        } finally {
            if (csvReader != null) {
                try {
                    csvReader.close();
                } catch (IOException e) {
                    LOGGER.error("[loadCategoryConfig] close csv reader error.", e);
                }
            }
        }
        return eventCategoryInfoMap;
    }

    /**
     * Validates the column count, then returns an empty list for a bad row, one or more entries
     * for an alarm row, or exactly one entry for a KPI row.
     */
    private List<EventCategoryInfo> buildEventCategoryInfos(String[] line, boolean isAlarmCategoryConfig,
            boolean isPtn) {
        if (!checkFieldValid(line, isAlarmCategoryConfig)) {
            LOGGER.error("Invalid config line : {}, isAlarmCategory {}.", JsonUtil.toJson(line), isAlarmCategoryConfig);
            return Collections.emptyList();
        }
        if (isAlarmCategoryConfig) {
            return buildAlarmEventCategoryInfos(line, isPtn);
        }
        return Collections.singletonList(buildKpiEventCategoryInfo(line));
    }

    /**
     * A null or empty row is always invalid; otherwise the length must equal exactly 12 for KPI
     * rows or 8 for alarm rows, so a 9-column alarm row is rejected.
     */
    private boolean checkFieldValid(String[] line, boolean isAlarmCategoryConfigFile) {
        if (line == null || line.length == 0) {
            return false;
        } else if (!isAlarmCategoryConfigFile && line.length != KPI_CATEGORY_CONFIG_COLUMNS_NUM) {
            return false;
        }
        return !isAlarmCategoryConfigFile || line.length == ALARM_CATEGORY_CONFIG_COLUMNS_NUM;
    }

    /**
     * Builds the lookup keys for one alarm row. For example, group "G-12", alarm " 100 " and
     * reason "1， 2" become "12", "100" and "1,2", giving keys "12_100_1" and "12_100_2". An empty
     * reason cell gives the single key "12_100", which getAlarmEventCategoryConfig tries first.
     * Trailing commas in the reason list add no extra keys, because String.split drops trailing
     * empty strings.
     */
    private List<EventCategoryInfo> buildAlarmEventCategoryInfos(String[] line, boolean isPtn) {
        List<EventCategoryInfo> eventCategoryInfos = Lists.newArrayList();
        String alarmGroupIdStr = line[ALARM_GROUP_ID_COLUMN_POS];
        String alarmGroupId = getAlarmGroupIdStr(alarmGroupIdStr);
        String alarmId = (line[ALARM_ID_COLUMN_POS] != null) ? line[ALARM_ID_COLUMN_POS].trim() : "";
        String reasonIdStr = preProcessStr(line[ALARM_REASON_ID_COLUMN_POS]);
        if (StringUtils.isEmpty(reasonIdStr)) {
            EventCategoryInfo eventCategoryInfo = buildAlarmEventCategoryInfo(line,
                    StringUtils.joinWith(CONFIG_KEY_JOIN_STRING, alarmGroupId, alarmId), isPtn);
            eventCategoryInfos.add(eventCategoryInfo);
        } else {
            String[] reasonIds = reasonIdStr.split(CONFIG_MULTIPLE_KEY_STRING);
            for (String reasonId : reasonIds) {
                EventCategoryInfo eventCategoryInfo = buildAlarmEventCategoryInfo(line,
                        StringUtils.joinWith(CONFIG_KEY_JOIN_STRING, alarmGroupId, alarmId, reasonId), isPtn);
                eventCategoryInfos.add(eventCategoryInfo);
            }
        }
        return eventCategoryInfos;
    }


    /**
     * Removes every non-digit character, so "G-12" becomes "12". A null or empty cell becomes "".
     */
    private String getAlarmGroupIdStr(String sourceAlarmGroupId) {
        if (StringUtils.isEmpty(sourceAlarmGroupId)) {
            LOGGER.info("the csv alarm groupid is null");
            return "";
        } else {
            Pattern pattern = Pattern.compile(NON_NUMBER_REGEX);
            Matcher matcher = pattern.matcher(sourceAlarmGroupId);
            return matcher.replaceAll("").trim();
        }
    }

    /**
     * Every key produced from the same row gets identical classification values. The RCA names and
     * the limited flag are set only for PTN rows. The flag becomes true only when the Chinese RCA
     * name exactly equals an entry of the controlled list; otherwise it keeps EventCategoryInfo's
     * default.
     */
    private EventCategoryInfo buildAlarmEventCategoryInfo(String[] line, String key, boolean isPtn) {
        EventCategoryInfo eventCategoryInfo = new EventCategoryInfo();
        eventCategoryInfo.setKey(key);
        // 设置事件责任定位分类
        eventCategoryInfo.setL1CategoryEnum(getCategoryEnum(line[ALARM_CATEGORY_COLUMN_POS]));
        eventCategoryInfo.setL2CategoryEnum(getSubCategoryEnum(line[ALARM_CATEGORY_COLUMN_POS],
                line[ALARM_SUBCATEGORY_COLUMN_POS]));
        // 设置事件影响模式
        eventCategoryInfo.setFaultModeEnum(getFaultModeEnum(line[ALARM_FAULT_MODE_COLUMN_POS]));
        // 设置RCA类型ID和名称
        if (isPtn) {
            String rcaTypeCn = line[ALARM_RCA_TYPE_CN_COLUMN_POS];
            eventCategoryInfo.setRcaTypeCn(rcaTypeCn);
            eventCategoryInfo.setRcaTypeEn(line[ALARM_RCA_TYPE_EN_COLUMN_POS]);
            // 设置是否可管控
            if (StringUtils.isNotEmpty(rcaTypeCn) && controlledRcaTypes.contains(rcaTypeCn)) {
                eventCategoryInfo.setLimited(true);
            }
        }
        return eventCategoryInfo;
    }

    /**
     * The key is column 0 trimmed. The name, cluster and KPI ID text columns are stored as
     * written, while the category, fault mode and KPI type columns are translated through the
     * value map.
     */
    private EventCategoryInfo buildKpiEventCategoryInfo(String[] line) {
        EventCategoryInfo eventCategoryInfo = new EventCategoryInfo();
        String key = (line[0] != null) ? line[0].trim() : "";
        eventCategoryInfo.setKey(key);
        eventCategoryInfo.setL1CategoryEnum(getCategoryEnum(line[KPI_CATEGORY_COLUMN_POS]));
        eventCategoryInfo.setL2CategoryEnum(getSubCategoryEnum(line[KPI_CATEGORY_COLUMN_POS],
                line[KPI_SUBCATEGORY_COLUMN_POS]));
        eventCategoryInfo.setFaultModeEnum(getFaultModeEnum(line[KPI_FAULT_MODE_COLUMN_POS]));
        eventCategoryInfo.setEventNameCn(line[KPI_EVENT_NAME_CN_POS_COLUMN_POS]);
        eventCategoryInfo.setEventNameEn(line[KPI_EVENT_NAME_EN_POS_COLUMN_POS]);
        eventCategoryInfo.setEventClusterName(line[KPI_EVENT_CLUSTER_TAG_COLUMN_POS]);
        eventCategoryInfo.setKpiBaseType(getKpiBaseTypeEnum(line[KPI_BASE_TYPE_COLUMN_POS]));
        eventCategoryInfo.setKpiTypeEnum(getKpiTypeEnum(line[KPI_TYPE_COLUMN_POS]));
        eventCategoryInfo.setKpiName(line[KPI_NAME_COLUMN_POS]);
        // The record mode cell goes straight to the enum, without value-map translation or
        // trimming.
        eventCategoryInfo.setRecordMode(KpiRecordModeEnum.forStringValue(line[KPI_RECORD_MODE_COLUMN_POS]));
        eventCategoryInfo.setKpiNameId(line[KPI_NAME_ID_COLUMN_POS]);
        return eventCategoryInfo;

    }

    /**
     * Removes spaces and line feeds and turns full-width commas into ASCII commas, so "1， 2"
     * becomes "1,2". Null or empty input gives "".
     */
    private String preProcessStr(String str) {
        if (StringUtils.isNotEmpty(str)) {
            return str.replaceAll(" ", "")
                    .replaceAll("\n", "")
                    .replaceAll("\uff0c", CONFIG_MULTIPLE_KEY_STRING);
        }
        return "";
    }

    /**
     * 预先定义故障责任定位分类
     *
     * @param categoryDesc csv定义值
     * @return 枚举值
     */
    private L1CategoryEnum getCategoryEnum(String categoryDesc) {
        // The trimmed cell is looked up in the "category" section of the value map. The mapped
        // value, which is null when the cell is unmapped, is passed to
        // L1CategoryEnum.forStringValue. A blank cell gives OTHER without any lookup.
        Map<String, String> categoryMap = this.categoryValueMap.getOrDefault(CATEGORY_FIELD_NAME, Maps.newHashMap());
        if (StringUtils.isNotEmpty(categoryDesc)) {
            return L1CategoryEnum.forStringValue(categoryMap.get(categoryDesc.trim()));
        }
        return L1CategoryEnum.OTHER;
    }

    /**
     * 预先定义故障责任定位子分类，映射key为"分类.子分类"
     *
     * @param categoryDesc    csv定义值
     * @param subCategoryDesc key值后缀
     * @return 枚举值
     */
    private L2CategoryEnum getSubCategoryEnum(String categoryDesc, String subCategoryDesc) {
        // The key joins both trimmed cells with a dot, so "A" and " B " look up "A.B". If either
        // cell is blank, the result is OTHER.
        Map<String, String> subCategoryMap
                = this.categoryValueMap.getOrDefault(SUB_CATEGORY_FIELD_NAME, Maps.newHashMap());
        if (StringUtils.isNotEmpty(categoryDesc) && StringUtils.isNotEmpty(subCategoryDesc)) {
            String key = StringUtils.joinWith(".", categoryDesc.trim(), subCategoryDesc.trim());
            return L2CategoryEnum.forStringValue(subCategoryMap.get(key));
        }
        return L2CategoryEnum.OTHER;
    }

    /**
     * 预先定义故障影响模式分类
     *
     * @param faultModeDesc csv定义值
     * @return 枚举值
     */
    private FaultModeEnum getFaultModeEnum(String faultModeDesc) {
        // Uses the "faultMode" section of the value map; a blank cell gives UNKNOWN without any
        // lookup.
        Map<String, String> faultModeMap = this.categoryValueMap
                .getOrDefault(FAULT_MODE_FIELD_NAME, Maps.newHashMap());
        if (StringUtils.isNotEmpty(faultModeDesc)) {
            return FaultModeEnum.forStringValue(faultModeMap.get(faultModeDesc.trim()));
        }
        return FaultModeEnum.UNKNOWN;
    }

    /**
     * Uses the "kpiBaseType" section of the value map; a blank cell gives UNKNOWN.
     */
    private KpiBaseTypeEnum getKpiBaseTypeEnum(String kpiBaseTypeDesc) {
        Map<String, String> kpiBaseTypeMap = this.categoryValueMap.getOrDefault("kpiBaseType",
                Maps.newHashMap());
        if (StringUtils.isNotEmpty(kpiBaseTypeDesc)) {
            return KpiBaseTypeEnum.forStringValue(kpiBaseTypeMap.get(kpiBaseTypeDesc.trim()));
        }
        return KpiBaseTypeEnum.UNKNOWN;
    }

    /**
     * Uses the "kpiType" section of the value map; a blank cell gives UNKNOWN.
     */
    private KpiTypeEnum getKpiTypeEnum(String kpiTypeDesc) {
        Map<String, String> kpiTypeMap = this.categoryValueMap.getOrDefault("kpiType",
                Maps.newHashMap());
        if (StringUtils.isNotEmpty(kpiTypeDesc)) {
            return KpiTypeEnum.forStringValue(kpiTypeMap.get(kpiTypeDesc.trim()));
        }
        return KpiTypeEnum.UNKNOWN;
    }
    /**
     * 获取告警事件分类配置信息
     *
     * @param alarmGroupId 告警组id
     * @param alarmId      告警id
     * @param reasonId     原因id
     * @return 事件分类配置信息
     */
    public EventCategoryInfo getAlarmEventCategoryConfig(String alarmGroupId, String alarmId, String reasonId) {
        // The group ID must already be digits only to match keys built from the CSV. A row stored
        // without a reason covers every reason, so "group_alarm" is tried before
        // "group_alarm_reason".
        String alarmGroupIdAndAlarmIdKey = StringUtils.joinWith(CONFIG_KEY_JOIN_STRING,
                alarmGroupId, alarmId);
        EventCategoryInfo eventCategoryInfo = alarmCategoryConfigMap.getOrDefault(alarmGroupIdAndAlarmIdKey, null);
        if (Objects.isNull(eventCategoryInfo)) {
            // When neither key matches, a new default EventCategoryInfo is returned, so callers
            // never receive null.
            eventCategoryInfo = alarmCategoryConfigMap.getOrDefault(
                    StringUtils.joinWith(CONFIG_KEY_JOIN_STRING, alarmGroupId, alarmId, reasonId),
                    new EventCategoryInfo());
        }
        return eventCategoryInfo;
    }

    /**
     * 获取KPI事件分类配置信息
     *
     * @param kpiNameId KPI名称id
     * @return 事件分类配置信息
     */
    public EventCategoryInfo getKpiEventCategoryConfig(String kpiNameId) {
        // IP and PTN KPI events share this map. An unknown ID gets a new default instance rather
        // than null.
        return kpiCategoryConfigMap.getOrDefault(kpiNameId, new EventCategoryInfo());
    }

    /**
     * These getters return the singleton's live maps and list, so any change a caller makes is
     * seen by every other user.
     */
    public Map<String, EventCategoryInfo> getKpiCategoryConfigMap() {
        return kpiCategoryConfigMap;
    }

    public Map<String, EventCategoryInfo> getAlarmCategoryConfigMap() {
        return alarmCategoryConfigMap;
    }

    public Map<String, Map<String, String>> getCategoryValueMap() {
        return categoryValueMap;
    }

    /**
     * Maps a KPI name ID to its (Chinese, English) event names, taken from the IP KPI table only.
     */
    public Map<String, Pair<String, String>> getIpKpiRecommendInfoMap() {
        return ipKpiRecommendInfoMap;
    }

    public Map<String, Pair<String, String>> getPtnKpiRecommendInfoMap() {
        return ptnKpiRecommendInfoMap;
    }

    public List<String> getControlledRcaTypes() {
        return controlledRcaTypes;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * runs that constructor exactly once. The CSV and JSON files are therefore read a single time.
     */
    private static class SingletonHolder {
        private static final CategoryConfigMapUtil INSTANCE = new CategoryConfigMapUtil();
    }

}
