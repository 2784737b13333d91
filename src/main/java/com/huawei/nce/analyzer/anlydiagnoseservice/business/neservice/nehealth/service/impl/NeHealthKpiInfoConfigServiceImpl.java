/*
 * Loads KPI configuration from classpath files when the bean is constructed and answers lookups
 * against it. loadKpiRuleInstances fills the IP and PTN classification maps from two CSV tables
 * and the Chinese and English item maps from JSON. It also builds a fixed chassis display-name
 * table in code. Object name rules and object names are not cached: getKpiObjectInfo reads and
 * parses both JSON files on each call. Classification lookups build a domain_module_kpi key and
 * choose the map by domain.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.DomainEnum;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config.KpiClassificationRecord;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config.KpiObjectInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.config.KpiObjectNameMatchRule;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.NeHealthKpiInfoConfigService;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.misara.cbb.sdk.csv.CSVReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.io.FileUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;

/*
 * Kpi 相关配置信息加载
 */
@Component
public class NeHealthKpiInfoConfigServiceImpl implements NeHealthKpiInfoConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(NeHealthKpiInfoConfigServiceImpl.class);

    private static final String IP_KPI_FILE_NAME = "/nehealth/ip_kpi_info.csv";

    private static final String PTN_KPI_FILE_NAME = "/nehealth/ptn_kpi_info.csv";

    private static final String KPI_OBJECT_FILE_NAME = "/nehealth/objectName.json";

    private static final String KPI_OBJECT_MATCH_RULE_FILE_NAME = "/nehealth/kpi_object_name_match_rule.json";

    private static final String KPI_ITEM_FILE_NAME_CN = "/nehealth/kpi_item_cn.json";

    private static final String KPI_ITEM_FILE_NAME_EN = "/nehealth/kpi_item_en.json";

    private static final int KPI_MAP_INITIAL_CAPACITY = 2048;

    /**
     * Returned when a rule or object name cannot be found or read. As a rule it splits into one
     * field that is not '#', so getKpiObjectInfo falls back to the object id.
     */
    private static final String EMPTY_VALUE = " ";

    /**
     * In a rule, '#' stands for the application name looked up in objectName.json and '*' for the
     * event's objectId.
     */
    private static final String APPLICATION_NAME_REGEX_SIGN = "#";

    private static final String OBJECT_ID_REGEX_SIGN = "*";

    /**
     * KPI属性列
     */
    private static final int KPI_COLUMN_FAMILY_ID = 1;

    private static final int KPI_COLUMN_ITEM_ID = 2;

    private static final int KPI_COLUMN_KPI_NAME = 3;

    private static final int KPI_COLUMN_EVENT_ID = 4;

    private static final int KPI_COLUMN_PRIORITY = 5;

    /**
     * Number of '+'-separated fields a rule needs before its third field is used.
     */
    private static final int RULE_LENGTH = 3;

    private static final TypeReference<Map<String, String>> TYPE_REFERENCE_STRING_TO_STRING =
            new TypeReference<Map<String, String>>() {
            };

    /**
     * Ipran域KPI实例内容
     * K：KPI编码
     * V：KPI事件信息
     */
    private Map<String, KpiClassificationRecord> ipranKpiClassificationInfos;

    /**
     * ptn域KPI实例内容
     * K：KPI编码
     * V：KPI事件信息
     */
    private Map<String, KpiClassificationRecord> ptnKpiClassificationInfos;

    /**
     * 当前网络的网络类型
     */
    private DomainEnum domainType = DomainEnum.IPRAN_DOMIAN_TYPE;

    /**
     * Item maps parsed from kpi_item_cn.json and kpi_item_en.json; each stays null when its file
     * fails to load at startup.
     */
    private Map<String, String> kpiItemCn;

    private Map<String, String> kpiItemEn;

    /**
     * Keyed by product type, then by chassis id to display name.
     */
    private Map<String, Map<String, String>> showNameNE5000;

    /**
     * 加载KPI配置
     * 确保KPI配置在服务启动之前加载完毕
     */
    @PostConstruct
    void loadKpiRuleInstances() {
        LOGGER.info("Begin to load kpi config properties");
        // The maps are created before the try, so a failed load leaves them empty rather than
        // null, and the size log below always has a map to read.
        ipranKpiClassificationInfos = new HashMap<>(KPI_MAP_INITIAL_CAPACITY);
        ptnKpiClassificationInfos = new HashMap<>(KPI_MAP_INITIAL_CAPACITY);
        // loadKpiConfig handles its own IOException, so this catch is reached only from parseItem.
        // A failure there skips every later assignment in this block.
        try {
            loadKpiConfig(IP_KPI_FILE_NAME, ipranKpiClassificationInfos);
            loadKpiConfig(PTN_KPI_FILE_NAME, ptnKpiClassificationInfos);
            kpiItemCn = parseItem(KPI_ITEM_FILE_NAME_CN);
            kpiItemEn = parseItem(KPI_ITEM_FILE_NAME_EN);
            showNameNE5000 = buildNeChassisShowNameRule();
        } catch (IOException e) {
            LOGGER.error("Fail to load kpi config file");
        }

        LOGGER.info("End to load kpi config properties, ipranKpiClassificationInfos size : {}",
                ipranKpiClassificationInfos.size());
    }

    private Map<String, String> parseItem(String kpiItemFileName) throws IOException {
        Resource itemRes = new ClassPathResource(kpiItemFileName);
        // The resource is read through its file-system path, then parsed as a flat
        // string-to-string JSON object.
        String itemInput = getFileContent(itemRes.getURI().getPath());
        return JsonUtils.fromJson(itemInput, TYPE_REFERENCE_STRING_TO_STRING);
    }

    private Map<String, Map<String, String>> buildNeChassisShowNameRule() {
        Map<String, String> ne5000ShowName = new HashMap<>(16);
        ne5000ShowName.put("65", "CCC1");
        ne5000ShowName.put("66", "CCC2");
        ne5000ShowName.put("1", "clc1");
        ne5000ShowName.put("2", "clc2");
        ne5000ShowName.put("3", "clc3");
        ne5000ShowName.put("4", "clc4");
        ne5000ShowName.put("5", "clc5");
        ne5000ShowName.put("6", "clc6");
        ne5000ShowName.put("7", "clc7");
        ne5000ShowName.put("8", "clc8");
        Map<String, Map<String, String>> neChassisShowNameRule = new HashMap<>(16);
        neChassisShowNameRule.put("NE5000E", ne5000ShowName);
        return neChassisShowNameRule;
    }

    /**
     * 获取KPI的对象信息
     *
     * @param objectId      KPI事件的对象Id
     * @param moduleId      KPI 的模块ID
     * @param faultLocation KPI 事件的故障定位
     * @return KPI事件的展示名称
     */
    @Override
    public String getKpiObjectInfo(String objectId, String moduleId, String faultLocation) {
        // The rule is split on '+'. With exactly three fields, the third decides the text after
        // faultLocation: '#' appends the application name, '*' appends objectId, and anything else
        // appends the field itself. For example, rule 'a+b+*' with faultLocation 'slot1' and
        // objectId 'x' gives 'slot1 x'. With any other field count, a bare '#' rule returns only
        // the application name, and any other rule returns objectId.
        String rule = getKpiObjectNameMatchRule(moduleId);
        String[] fieldArray = rule.split("\\+");
        if (fieldArray.length != RULE_LENGTH) {
            if (APPLICATION_NAME_REGEX_SIGN.equals(rule)) {
                return getObjectName(objectId);
            }
            return objectId;
        }
        if (APPLICATION_NAME_REGEX_SIGN.equals(fieldArray[2])) {
            return faultLocation + " " + getObjectName(objectId);
        }
        if (OBJECT_ID_REGEX_SIGN.equals(fieldArray[2])) {
            return faultLocation + " " + objectId;
        }
        return faultLocation + " " + fieldArray[2];
    }

    @Override
    public String getNeChassisShowName(String productType, String chassisId) {
        // Matches any product type that contains NE5000E. For example, chassis '65' shows as
        // 'CCC1', while an unlisted id such as '9' is returned unchanged.
        if (productType.contains("NE5000E")) {
            return showNameNE5000.get("NE5000E").getOrDefault(chassisId, chassisId);
        }
        return chassisId;
    }

    private String getKpiObjectNameMatchRule(String moduleId) {
        // Reads and parses the rule file on every call; a module without a rule, or a read
        // failure, yields EMPTY_VALUE.
        Resource itemRes = new ClassPathResource(KPI_OBJECT_MATCH_RULE_FILE_NAME);
        try {
            String itemInput = getFileContent(itemRes.getURI().getPath());
            KpiObjectNameMatchRule kpiObjectNameMatchRule = JsonUtils.fromJson(itemInput,
                    KpiObjectNameMatchRule.class);
            if (ObjectUtils.isEmpty(kpiObjectNameMatchRule.getMatchRule().get(moduleId))) {
                return EMPTY_VALUE;
            }
            return kpiObjectNameMatchRule.getMatchRule().get(moduleId).getRule();
        } catch (IOException e) {
            LOGGER.error("failed to load kpi object name");
            return EMPTY_VALUE;
        }

    }

    private String getObjectName(String objectId) {
        // Works like the rule lookup: the file is read again on each call, and the result is
        // EMPTY_VALUE when the id is absent or the file cannot be read.
        Resource itemRes = new ClassPathResource(KPI_OBJECT_FILE_NAME);
        try {
            String itemInput = getFileContent(itemRes.getURI().getPath());
            KpiObjectInfo kpiObjectInfo = JsonUtils.fromJson(itemInput, KpiObjectInfo.class);
            if (ObjectUtils.isEmpty(kpiObjectInfo.getKpiObjects().get(objectId))) {
                return EMPTY_VALUE;
            }
            return kpiObjectInfo.getKpiObjects().get(objectId).getApplicationName();
        } catch (IOException e) {
            LOGGER.error("failed to load kpi object name");
            return EMPTY_VALUE;
        }

    }

    /**
     * 获取KPI的分类配置
     *
     * @param moduleId KPI 的模块ID
     * @param kpiId    KPI ID
     * @param domain   KPI 所属的域
     * @return KPI事件的分类配置信息
     */
    @Override
    public KpiClassificationRecord getClassificationInfos(String moduleId, String kpiId, String domain) {
        // The key must equal the trimmed first CSV column; domain 'IP', module 'm1' and kpi 'k1'
        // give 'IP_m1_k1'. 'IP' in any letter case selects the IPRAN map, and every other domain
        // selects the PTN map. A miss returns a fresh empty record, never null.
        String kpiKey = domain + "_" + moduleId + "_" + kpiId;
        if ("IP".equalsIgnoreCase(domain)) {
            return ipranKpiClassificationInfos.getOrDefault(kpiKey, new KpiClassificationRecord());
        }
        return ptnKpiClassificationInfos.getOrDefault(kpiKey, new KpiClassificationRecord());
    }

    @Override
    public Map<String, String> getCnItemInfos() {
        // Returns the loaded field itself, so callers share one map; it is null if its file failed
        // to load.
        return kpiItemCn;
    }

    @Override
    public Map<String, String> getEnItemInfos() {
        return kpiItemEn;
    }

    /**
     * 加载KPI配置表
     *
     * @param categoryCsvName 配置文件
     */
    private void loadKpiConfig(String categoryCsvName, Map<String, KpiClassificationRecord> kpiClassificationInfos) {
        Resource resource = new ClassPathResource(categoryCsvName);
        // A missing file only logs a warning and leaves the map empty.
        if (!resource.exists()) {
            LOGGER.warn("[loadKpiConfig] kpi file does not exist.");
            return;
        }

        CSVReader csvReader = null;
        try (InputStream in = resource.getInputStream()) {
            csvReader = new CSVReader(in);
            // The first record is read and discarded as the header row.
            csvReader.readNextRecord();
            while (csvReader.hasNext()) {
                String[] line = csvReader.readNextRecord();
                KpiClassificationRecord kpiInfo = buildKpiInfo(line);
                // Rows with the same key overwrite earlier ones, so the last row wins.
                kpiClassificationInfos.put(kpiInfo.getKpiKey(), kpiInfo);
            }
            LOGGER.info("[loadKpiConfig] kpi file {}, valid num is {}.", categoryCsvName,
                    kpiClassificationInfos.size());
        } catch (IOException e) {
            LOGGER.error("[loadCategoryConfig] load alarm category error. e: {}", e);
        } finally {
            // The CSV reader is closed here, apart from the input stream that the
            // try-with-resources closes.
            if (csvReader != null) {
                try {
                    csvReader.close();
                } catch (IOException e) {
                    LOGGER.error("[loadCategoryConfig] close csv reader error.", e);
                }
            }
        }
    }

    private KpiClassificationRecord buildKpiInfo(String[] line) {
        KpiClassificationRecord kpiInfo = new KpiClassificationRecord();
        // Column 0 holds the lookup key and is trimmed. The priority column must parse as an
        // integer, or Integer.parseInt throws NumberFormatException.
        String key = line[0] != null ? line[0].trim() : "";
        kpiInfo.setKpiKey(key);
        kpiInfo.setPriority(Integer.parseInt(line[KPI_COLUMN_PRIORITY]));
        kpiInfo.setKpiEventNameId(line[KPI_COLUMN_EVENT_ID]);
        kpiInfo.setKpiFamilyId(line[KPI_COLUMN_FAMILY_ID]);
        kpiInfo.setKpiItemId(line[KPI_COLUMN_ITEM_ID]);
        kpiInfo.setKpiName(line[KPI_COLUMN_KPI_NAME]);
        return kpiInfo;
    }

    private String getFileContent(String filePath) throws IOException {
        // Reads the whole file as UTF-8 text from a file-system path.
        File file = new File(filePath);
        return FileUtils.readFileToString(file, "UTF-8");
    }

    public DomainEnum getDomainType() {
        return domainType;
    }

    public void setDomainType(DomainEnum domainType) {
        this.domainType = domainType;
    }
}
