/*
 * Normalizes device type strings and tests them against patterns. formatToSupportedDeviceType
 * removes spaces and upper-cases a type. It then returns the exact key from the device type
 * category configuration held by ConfigManager, or failing that the longest configured key
 * contained in the type. The context-based methods feed it the product type from the cached
 * IContext's NE info, and isForthPlatform applies RegexConst.FORTH_PLATFORM_DEV_REG to that
 * formatted type. The other helpers trim a '-ason' suffix or test a pattern.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DeviceTypeCategoryCfg;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Description: 用于统一获取设备类型.
 */
public final class DeviceTypeUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DeviceTypeUtil.class);

    private DeviceTypeUtil() {
    }

    /**
     * 获取上下文缓存设备类型
     *
     * @return 返回上下文中格式化后的产品型号
     */
    public static String getFormatDeviceTypeByContextCache() {
        // Reads the context from the ContextCache singleton on every call, so the result follows
        // whatever context is cached at that moment.
        IContext iContext = ContextCache.getInstance().getData().getIContext();
        return getFormatDeviceTypeByContex(iContext);
    }

    public static String getFormatDeviceTypeByContex(IContext iContext) {
        String productType = iContext.getNeInfo().getProductType();
        return formatToSupportedDeviceType(productType);
    }

    /**
     * 去除devicetype首尾空白以及截取-ason返回.
     *
     * @param orgDeviceType 产品型号
     * @return 返回标准产品型号
     */
    public static String getStandardDeviceType(String orgDeviceType) {
        // Null gives an empty string; whitespace is trimmed before the suffix test, so ' AB-Ason '
        // becomes 'AB'.
        if (orgDeviceType == null) {
            return "";
        }

        String standardDeviceType = orgDeviceType.trim();
        if (!StringUtils.endsWithIgnoreCase(standardDeviceType, "-ason")) {
            return standardDeviceType;
        }

        // 5 is the length of '-ason'.
        return standardDeviceType.substring(0, standardDeviceType.length() - 5);
    }

    /**
     * 若入参不为空，需转为大写以及去除空格的格式，与配置文件中保持一致
     *
     * @param originalDeviceType 原始的设备类型
     * @return 去空格大写的设备类型
     */
    public static String formatToSupportedDeviceType(String originalDeviceType) {
        if (StringUtils.isEmpty(originalDeviceType)) {
            LOGGER.warn("original device type is empty!!!!!");
            return "";
        }

        Map<String, DeviceTypeCategoryCfg> deviceTypeCategoryMap = ConfigManager.getInstance().getDeviceTypeCategoryMap();
        if (MapUtils.isEmpty(deviceTypeCategoryMap)) {
            LOGGER.error("device type category in csv does not load right!!!!!");
            // If the configuration is not loaded, the raw input comes back unchanged, not even
            // upper-cased.
            return originalDeviceType;
        }

        String deviceType = removeSpaceAndToUpperCase(originalDeviceType);
        // Example: 'ab 12' normalizes to 'AB12' and is returned directly when that key exists.
        if (deviceTypeCategoryMap.containsKey(deviceType)) {
            return deviceType;
        }

        // When nothing matches, the caller gets the original text, not the normalized one.
        return findMatchedDeviceType(originalDeviceType, deviceType, deviceTypeCategoryMap);
    }

    private static String findMatchedDeviceType(String originalDeviceType, String deviceType,
                                                Map<String, DeviceTypeCategoryCfg> deviceTypeCategoryMap) {
        List<String> containDeviceTypes = new ArrayList<>();
        for (Map.Entry<String, DeviceTypeCategoryCfg> deviceTypeEntry : deviceTypeCategoryMap.entrySet()) {
            String deviceTypeCfg = deviceTypeEntry.getKey();
            // String.contains is case-sensitive and deviceType is upper-case without spaces, so
            // only upper-case, space-free keys can match.
            if (!deviceType.contains(deviceTypeCfg)) {
                continue;
            }
            containDeviceTypes.add(deviceTypeCfg);
        }

        if (CollectionUtils.isEmpty(containDeviceTypes)) {
            LOGGER.error("device type {} can not match a right type in csv!", originalDeviceType);
            return originalDeviceType;
        }

        // 选取被包含的配置型号中长度最大的一个
        containDeviceTypes.sort(Comparator.comparingInt(String::length));
        // Example: with keys 'AB' and 'ABC', the type 'XABCD' contains both and 'ABC' wins; the
        // sort is stable, so among keys of equal length the last one in map iteration order is
        // chosen.
        return containDeviceTypes.get(containDeviceTypes.size() - 1);
    }

    /**
     * remove space and to up character.
     *
     * @param deviceType 原始的设备类型
     * @return 去除空格，大写的设备类型
     */
    public static String removeSpaceAndToUpperCase(String deviceType) {
        if (StringUtils.isEmpty(deviceType)) {
            return "";
        }
        // replaceAll treats ' ' as a regex matching only the space character, so tabs remain;
        // Locale.ENGLISH makes the upper-casing independent of the default locale.
        return deviceType.replaceAll(" ", "").toUpperCase(Locale.ENGLISH);
    }

    /**
     * 判断设备是否匹配正则表达式
     *
     * @param deviceType 待校验的设备型号
     * @param deviceTypeReg 设备型号正则，ALL表示全部匹配
     * @return 是否一致
     */
    public static boolean isDeviceTypeRegMatched(String deviceType, String deviceTypeReg) {
        // deviceTypeReg must be non-null; 'ALL' in any letter case returns before a pattern is
        // compiled.
        if (deviceTypeReg.equalsIgnoreCase("ALL")) {
            return true;
        }
        // The pattern is compiled on every call and matched ignoring case.
        Pattern deviceTypePattern = Pattern.compile(deviceTypeReg, Pattern.CASE_INSENSITIVE);
        Matcher matcher = deviceTypePattern.matcher(deviceType);
        // find accepts a match anywhere in the type, so 'B1' matches 'AB12' unless the pattern is
        // anchored.
        return matcher.find();
    }

    /**
     * 判断当前网元是否属于四代平台
     *
     * @return 是否是四代平台.
     */
    public static boolean isForthPlatform() {
        // The formatted type can be empty when the context has no product type; the result then
        // depends on whether the pattern matches an empty string.
        String deviceType = getFormatDeviceTypeByContextCache();
        Matcher devTypeMatcher = RegexConst.FORTH_PLATFORM_DEV_REG.matcher(deviceType);
        return devTypeMatcher.find();
    }
}
