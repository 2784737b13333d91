/*
 * Decides whether one Collection.cfg item applies to the current network element by checking, in
 * order, version, device type, device category with product group, and the item's pre-check
 * condition. The first failing check logs its reason and returns false, so later checks are not
 * evaluated. Device type matching uses MatchTypeUtil.isDeviceTypeMatchReg. The product group check
 * looks the NE's formatted device type up in the category map the caller passes in.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DeviceTypeCategoryCfg;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.CollectionPreChecker;

import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 判断网元和Collection.cfg的类型是否匹配
 */
public final class MatchNeTypeUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MatchTypeUtil.class);

    /**
     * Private constructor so the class is used only through its static methods.
     */
    private MatchNeTypeUtil() {
    }

    /**
     * Collection.cfg的定义ID是否能和当前网元匹配
     *
     * @param collectItemCfg 采集项定义Collection.cfg的条目
     * @param neVersion 网元的版本号（通过网元自发现获取到的版本号）
     * @param neInfo 当前网元的描述信息
     * @param devTypeCategoryCfgMap 设备类型和设备类别配置的对应map
     * @return true：两者匹配， false：两者不匹配
     */
    public static boolean isCollectItemCfgMatchedByNe(CollectItemCfg collectItemCfg, String neVersion, NeBaseInfo neInfo,
        Map<String, DeviceTypeCategoryCfg> devTypeCategoryCfgMap) {
        // 版本号是否匹配，对比版本号
        String cfgDevVer = collectItemCfg.getDeviceVersion().toUpperCase(Locale.getDefault());
        // The configured version is upper-cased with the default locale before CompareUtil
        // compares it to the NE version.
        if (!CompareUtil.isNeVersionMatched(cfgDevVer, neVersion)) {
            LOGGER.info("collectItem:{}, atom:{};NE Version {} not matched config version {} ",
                collectItemCfg.getCollectItemId(), collectItemCfg.getCollectAtomId(), neVersion,
                cfgDevVer);
            return false;
        }
        // 设备类型是否匹配，对比类型
        String devType = DeviceTypeUtil.formatToSupportedDeviceType(neInfo.getProductType());
        // The NE product type goes through formatToSupportedDeviceType, while the configured type
        // only gets removeSpaceAndToUpperCase. The configured value acts as a regex, and an empty
        // value or ALL matches any type.
        String cfgDevType = DeviceTypeUtil.removeSpaceAndToUpperCase(collectItemCfg.getDeviceType());
        if (!MatchTypeUtil.isDeviceTypeMatchReg(cfgDevType, devType)) {
            LOGGER.info("collectItem:{}, atom:{};NE DevType {} not matched config DevType {} ",
                collectItemCfg.getCollectItemId(), collectItemCfg.getCollectAtomId(), devType,
                cfgDevType);
            return false;
        }
        // 是否在产品组范围内，对比产品组
        if (!matchPg(collectItemCfg, devTypeCategoryCfgMap, neInfo)) {
            LOGGER.info("collectItem:{}, atom:{};NE product group not matched config product group ",
                collectItemCfg.getCollectItemId(), collectItemCfg.getCollectAtomId());
            return false;
        }
        // 前置检查条件是否通过
        String preCheckCondition = collectItemCfg.getPreCheck();
        // The pre-check condition is evaluated only after the three checks above pass, and its
        // result is returned directly.
        return CollectionPreChecker.isPreCheckPass(preCheckCondition);
    }

    /**
     * 判断当前设备是否匹配采集项中的产品组
     *
     * @param collectItemCfg Collection.cfg的单个定义
     * @param devTypeCategoryCfgMap 设备类型和设备类别配置的对应map
     * @param neInfo 当前网元的描述信息
     * @return true：匹配， false：不匹配
     */
    private static boolean matchPg(CollectItemCfg collectItemCfg, Map<String, DeviceTypeCategoryCfg> devTypeCategoryCfgMap,
        NeBaseInfo neInfo) {
        // 获取当前网元产品组
        String deviceType = DeviceTypeUtil.formatToSupportedDeviceType(neInfo.getProductType());
        // The map is looked up by the formatted device type, so it must be keyed the same way. A
        // type missing from the map logs an error and fails the match.
        DeviceTypeCategoryCfg deviceTypeCategoryCfg = devTypeCategoryCfgMap.get(deviceType);
        if (deviceTypeCategoryCfg == null) {
            LOGGER.error("Current device type {} not in devicetypecategory.csv", deviceType);
            return false;
        }
        // devPg stays empty when the row's main type is not contained in the device type. In that
        // case only a configured product group of ALL can match.
        String devPg = "";
        if (isCurPgMatchedDevType(deviceTypeCategoryCfg, deviceType)) {
            devPg = deviceTypeCategoryCfg.getProductGroup();
        }
        // 获取当前的采集项定义中的产品组
        String cfgDevPg = collectItemCfg.getProductGroup().getProductFamily().toUpperCase(Locale.getDefault());
        String deviceTypeCategory = collectItemCfg.getDeviceTypeCategory();
        return isCurrentDeviceMatchedWiltCfg(deviceTypeCategory, deviceTypeCategoryCfg, cfgDevPg, devPg);
    }

    /**
     * Because && binds tighter than ||, a configured category of ALL matches whatever the product
     * group. Otherwise the configured category must equal the row's category, ignoring case, and
     * the configured group must be ALL or equal devPg. For example, category "X" against row
     * category "x", with cfgDevPg "P1" and devPg "", returns false.
     */
    private static boolean isCurrentDeviceMatchedWiltCfg(String deviceTypeCategory,
        DeviceTypeCategoryCfg deviceTypeCategoryCfg, String cfgDevPg, String devPg) {
        String deviceTypeCategoryInCfg = deviceTypeCategoryCfg.getDeviceTypeCategory();
        // 若匹配当前产品类别都相同，再对比产品组
        return "ALL".equalsIgnoreCase(deviceTypeCategory)
            || StringUtils.equalsIgnoreCase(deviceTypeCategory, deviceTypeCategoryInCfg)
            && ("ALL".equalsIgnoreCase(cfgDevPg)
            || StringUtils.equalsIgnoreCase(cfgDevPg, devPg));
    }

    /**
     * 解析设备类别配置中的条件是否和当前设备类型匹配
     *
     * @param devTypeCategoryCfg 一行设备类别配置
     * @param deviceType 当前设备类型
     * @return true：匹配 false：不匹配
     */
    public static boolean isCurPgMatchedDevType(DeviceTypeCategoryCfg devTypeCategoryCfg, String deviceType) {
        // 配置文件中没有该设备类型
        if (null == devTypeCategoryCfg) {
            // A null row means the device type is absent from the category configuration.
            return false;
        }
        String deviceMainType = devTypeCategoryCfg.getDeviceMainType();
        if (StringUtils.isNotEmpty(deviceMainType)) {
            // Spaces are stripped from the configured main type, which is then tested as a
            // case-insensitive substring, not a regex. For example, main type "AB 1" matches
            // device type "XAB1Y".
            String formatCfgNeInfo = deviceMainType.replaceAll(" ", "");
            return StringUtils.containsIgnoreCase(deviceType, formatCfgNeInfo);
        }
        // An empty or null main type never matches.
        return false;
    }
}
