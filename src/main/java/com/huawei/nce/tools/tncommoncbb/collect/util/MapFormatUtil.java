/*
 * Turns parsed configuration lists into lookup maps so callers can find an entry by device type,
 * or a feature board entry by collect item ID, instead of scanning lists. Each method works alone
 * on its input. It skips entries that have no key and normalises device-type keys through
 * DeviceTypeUtil.removeSpaceAndToUpperCase, so lookups must normalise the same way. A later entry
 * replaces an earlier one under the same key, except in the pack-dir method, which keeps every
 * entry for a key in a list.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxBlackListItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectDir;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxCollectRule;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BlackBoxPackDirConfig;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.FeatureBoardCfg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 切换成以设备类型为key的Map工具类
 */
public final class MapFormatUtil {
    /**
     * Private constructor so the class is used only through its static methods.
     */
    private MapFormatUtil() {
    }

    /**
     * 将List转为Map，加快查询速度
     *
     * @param blackBoxCollectRules BlackBox.cfg解析出的原始列表对象
     * @return 以设备类型为key的Map
     */
    public static Map<String, Integer> formatBlackBoxRuleToMap(List<BlackBoxCollectRule> blackBoxCollectRules) {
        // Null or empty input gives a new, mutable empty HashMap here, unlike the blacklist and
        // pack-dir methods, which return the immutable Collections.emptyMap().
        if (CollectionUtils.isEmpty(blackBoxCollectRules)) {
            return new HashMap<>(0);
        }
        // 一般配置很少，按配置数给出Map容量
        Map<String, Integer> deviceType2RuleMap = new HashMap<>(blackBoxCollectRules.size());
        // A rule that lists several device types fans out into one key per type, all with the same
        // rule value. If two rules name types that normalise to the same key, the later rule's
        // value wins.
        for (BlackBoxCollectRule collectRule : blackBoxCollectRules) {
            int ruleValue = collectRule.getRuleType();
            List<String> deviceTypeList = collectRule.getDeviceTypeList();
            // A rule with no device types adds nothing to the map.
            if (CollectionUtils.isEmpty(deviceTypeList)) {
                continue;
            }
            for (String deviceType : deviceTypeList) {
                // Null or empty device type strings are skipped so no blank key is created.
                if (StringUtils.isNotEmpty(deviceType)) {
                    deviceType2RuleMap.put(DeviceTypeUtil.removeSpaceAndToUpperCase(deviceType), ruleValue);
                }
            }
        }
        return deviceType2RuleMap;
    }

    /**
     * 将List转为Map，加快查询速度
     *
     * @param blackBoxCollectDirs BlackBoxDir 解析出的原始列表对象
     * @return 以设备类型为key的Map
     */
    public static Map<String, BlackBoxCollectDir> formatBlackBoxDirToMap(List<BlackBoxCollectDir> blackBoxCollectDirs) {
        if (CollectionUtils.isEmpty(blackBoxCollectDirs)) {
            return new HashMap<>(0);
        }
        // 一般配置很少，按配置数给出Map容量
        Map<String, BlackBoxCollectDir> deviceType2DirMap = new HashMap<>(blackBoxCollectDirs.size());
        // Same fan-out as for rules, but each key maps to the whole BlackBoxCollectDir, so several
        // keys can share one instance.
        for (BlackBoxCollectDir collectDir : blackBoxCollectDirs) {
            List<String> deviceTypeList = collectDir.getDeviceTypeList();
            if (CollectionUtils.isEmpty(deviceTypeList)) {
                continue;
            }
            for (String deviceType : deviceTypeList) {
                if (StringUtils.isNotEmpty(deviceType)) {
                    deviceType2DirMap.put(DeviceTypeUtil.removeSpaceAndToUpperCase(deviceType), collectDir);
                }
            }
        }
        return deviceType2DirMap;
    }

    /**
     * 将List转为Map，加快查询速度
     *
     * @param blackBoxBlackListItems BlackBoxBlackList 解析出的原始列表对象
     * @return 以设备类型为key的Map
     */
    public static Map<String, BlackBoxBlackListItem> formatBlackBoxBlackListToMap(List<BlackBoxBlackListItem> blackBoxBlackListItems) {
        if (CollectionUtils.isEmpty(blackBoxBlackListItems)) {
            // The immutable empty map is returned here, so callers must not put into the result
            // when the input is null or empty.
            return Collections.emptyMap();
        }
        // 一般配置很少，按配置数给出Map容量
        Map<String, BlackBoxBlackListItem> deviceType2ItemMap = new HashMap<>(blackBoxBlackListItems.size());
        for (BlackBoxBlackListItem blackListItem : blackBoxBlackListItems) {
            List<String> deviceTypeList = blackListItem.getDeviceTypeList();
            if (CollectionUtils.isEmpty(deviceTypeList)) {
                continue;
            }
            for (String deviceType : deviceTypeList) {
                if (StringUtils.isNotEmpty(deviceType)) {
                    // For duplicate normalised device types, the blacklist item seen last is the
                    // one kept.
                    deviceType2ItemMap.put(DeviceTypeUtil.removeSpaceAndToUpperCase(deviceType), blackListItem);
                }
            }
        }
        return deviceType2ItemMap;
    }

    /**
     * 将List转为Map，加快查询速度
     *
     * @param blackBoxPackDirConfigs PackDirFile.xml 解析出的原始列表对象
     * @return 以设备类型为key的Map
     */
    public static Map<String, List<BlackBoxPackDirConfig>> formatBlackBoxPackDirToMap(
        List<BlackBoxPackDirConfig> blackBoxPackDirConfigs) {
        // Null or empty input returns the immutable empty map, as in the blacklist method.
        if (CollectionUtils.isEmpty(blackBoxPackDirConfigs)) {
            return Collections.emptyMap();
        }
        // 一般配置很少，按配置数给出Map容量
        Map<String, List<BlackBoxPackDirConfig>> deviceType2PackMap = new HashMap<>(blackBoxPackDirConfigs.size());
        for (BlackBoxPackDirConfig packDirItem : blackBoxPackDirConfigs) {
            // Each config names a single device type, and no emptiness check is made, so the key
            // is whatever normalisation returns for that value.
            String deviceType = DeviceTypeUtil.removeSpaceAndToUpperCase(packDirItem.getDeviceType());
            List<BlackBoxPackDirConfig> deviceGroupConfigs = deviceType2PackMap.get(deviceType);
            // The first config for a key creates its list, sized 1 on the assumption of few
            // entries per type. Later configs whose type normalises to the same key are appended,
            // so each list keeps the input order.
            if (deviceGroupConfigs == null) {
                deviceGroupConfigs = new ArrayList<>(1);
                deviceType2PackMap.put(deviceType, deviceGroupConfigs);
            }
            deviceGroupConfigs.add(packDirItem);
        }
        return deviceType2PackMap;
    }

    /**
     * 将List转为Map，加快查询速度
     *
     * @param featureBoardCfgs FeatureBoardCfg.csv解析出的原始列表
     * @return 以CollectItemID为key的Map
     */
    public static Map<String, List<String>> formatFeatureBoardCfgToMap(List<FeatureBoardCfg> featureBoardCfgs) {
        // Unlike the blacklist and pack-dir methods, the result is always a mutable HashMap, even
        // for null or empty input.
        Map<String, List<String>> featureBoardCfgMap = new HashMap<>();
        if (CollectionUtils.isEmpty(featureBoardCfgs)) {
            return featureBoardCfgMap;
        }
        for (FeatureBoardCfg featureBoardCfg : featureBoardCfgs) {
            String collectItemId = featureBoardCfg.getCollectItemId();
            // Entries without a collect item ID are skipped.
            if (StringUtils.isEmpty(collectItemId)) {
                continue;
            }
            // The ID is used raw, without normalisation, so lookups need the exact string. A
            // repeated ID keeps the board name filter list of its last entry.
            featureBoardCfgMap.put(collectItemId, featureBoardCfg.getBoardNameFilter());
        }
        return featureBoardCfgMap;
    }
}
