/*
 * Keeps, in one shared instance, which collector solutions report each device type and each device
 * type's equivalent NE count, both read from JSON files. updateEquAndDomainType clears the staging
 * map, runs handleFile on every path, then publishes a copy of the staging map as domainMap.
 * equMap is filled directly and never cleared, so entries from earlier runs stay until
 * overwritten. The getters return copies, so callers cannot change the stored maps.
 */
package com.huawei.nce.anly.inv.cbb;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.util.CollectionUtils;

public final class EquNeAndDomainMgr {
    /**
     * Parsed in place of a null devTypes value, giving a count of 1.0.
     */
    public static final String DEFAULT_EQUIVALENT_NE = "1";

    private static final OssLog LOGGER = OssLogFactory.getLogger(EquNeAndDomainMgr.class);

    private static final EquNeAndDomainMgr INSTANCE = new EquNeAndDomainMgr();
    // 采集器上报的设备类型以及对应的采集器的类型
    private Map<String, Set<String>> domainMap = new ConcurrentHashMap<>();
    // 临时变量，存放采集器上报过来的devType
    private final Map<String, Set<String>> tempDomainMap = Collections.synchronizedMap(new HashMap<>());
    // 采集器上报的设备类型以及对应的等效ne数
    private final Map<String, Double> equMap = Collections.synchronizedMap(new HashMap<>());

    public static EquNeAndDomainMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 获取devtype和等效网元数信息
     *
     * @return map
     */
    public Map<String, Double> getEquMap() {
        return new HashMap<>(equMap);
    }

    /**
     * 更新devType和CollectType映射关系
     *
     * @param domain Map<String, Set < String>>
     */
    public void updateProductAndDomain(Map<String, Set<String>> domain) {
        // Stores the passed map itself, not a copy; updateEquAndDomainType passes a fresh
        // ConcurrentHashMap, so later edits to the staging map do not reach it.
        this.domainMap = domain;
        LOGGER.info("domainMap size: {}", this.domainMap.size());
    }

    /**
     * 获取devType和CollectType映射关系Map
     *
     * @return Map<String, Set < String>>
     */
    public Map<String, Set<String>> getDomainMap() {
        LOGGER.info("domainMap size: {}", this.domainMap.size());

        return new ConcurrentHashMap<>(domainMap);
    }

    /**
     * 遍历集合；解析每个文件
     *
     * @param equFiles 文件列表
     */
    public void updateEquAndDomainType(Collection<String> equFiles) {
        // Clearing first means device types absent from this set of files drop out of domainMap
        // once it is published.
        tempDomainMap.clear();

        equFiles.forEach(this::handleFile);

        LOGGER.info("tempDomainMap:{}", this.tempDomainMap);

        INSTANCE.updateProductAndDomain(new ConcurrentHashMap<>(tempDomainMap));
    }

    /**
     * 处理devType和CollectType映射关系
     *
     * @param equFileName 文件名
     */
    @SuppressWarnings("unchecked")
    private void handleFile(String equFileName) {
        File file = new File(equFileName);

        Map<String, Object> equModels;
        try {
            equModels = JsonUtil.fromFile(file, Map.class);
        } catch (IllegalArgumentException e) {
            LOGGER.error("Fail to parse collectors.json({}), the reason is {}", equFileName, e.getMessage());
            return;
        }

        Object devTypes = equModels.get("devTypes");
        if (!(devTypes instanceof Map)) {
            LOGGER.error("parse file failure");
            return;
        }

        Map<String, Object> values = (Map<String, Object>) devTypes;
        // A missing solution key becomes the string "null" through String.valueOf and is added as
        // a domain like any other.
        String domainType = String.valueOf(equModels.get("solution"));
        // Example: file A with solution "x" and devTypes {"t": 2}, then file B with solution "y"
        // and {"t": 3}, give t -> {x, y} in the staging map and t -> 3.0 in equMap; domains merge
        // across files but the last count wins.
        values.forEach((key, value) -> {
            String productType = String.valueOf(key);
            Set<String> domains = tempDomainMap.get(productType);
            // Covers both a device type seen for the first time, where get returns null, and an
            // empty set.
            if (CollectionUtils.isEmpty(domains)) {
                domains = new HashSet<>();
            }

            domains.add(domainType);
            tempDomainMap.put(productType, domains);

            Double equ = Double.parseDouble(Objects.toString(value, DEFAULT_EQUIVALENT_NE));
            equMap.put(productType, equ);
        });
    }
}
