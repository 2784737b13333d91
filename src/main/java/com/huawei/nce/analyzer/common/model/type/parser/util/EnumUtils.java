/*
 * Converts configuration strings into enum constants by upper-casing them and calling valueOf.
 * Empty text or a name that matches no constant gives null, or a skipped entry in the multi-value
 * form, and the failure is logged instead of thrown.
 */
package com.huawei.nce.analyzer.common.model.type.parser.util;

import com.huawei.nce.analyzer.common.constant.EnumAggregationType;
import com.huawei.nce.analyzer.common.constant.EnumCollectorType;
import com.huawei.nce.analyzer.common.constant.EnumDataType;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Enum Utility
 *
 */
public final class EnumUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(EnumUtils.class);

    private EnumUtils() {
    }

    /**
     * Get EnumDataType according to string
     *
     * @param dataType Data Type
     * @return enum data type
     */
    public static EnumDataType getEnumDataType(String dataType) {
        if (StringUtils.isEmpty(dataType)) {
            return null;
        } else {
            try {
                // Locale.ENGLISH keeps the case mapping independent of the default locale, so a
                // Turkish locale cannot turn "i" into a dotted capital; input "abc" is looked up
                // as "ABC".
                return EnumDataType.valueOf(dataType.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                LOGGER.error("convert EnumDataType faild:", e);
                return null;
            }
        }
    }

    /**
     * Get EnumCollectorType according to string
     *
     * @param collectorType Collector Type
     * @return enum collector type
     */
    public static EnumCollectorType getEnumCollectorType(String collectorType) {
        if (StringUtils.isEmpty(collectorType)) {
            return null;
        } else {
            try {
                // Same pattern as the data type lookup: null or empty input returns null without
                // logging, while an unknown name is logged and yields null.
                return EnumCollectorType.valueOf(collectorType.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                LOGGER.error("convert EnumCollectorType faild:", e);
                return null;
            }
        }
    }

    /**
     * Get EnumAggregationType according to string
     *
     * @param aggregationType aggregation type
     * @return enum aggregation type
     */
    public static EnumAggregationType getEnumAggregationType(String aggregationType) {
        if (StringUtils.isEmpty(aggregationType)) {
            return null;
        } else {
            try {
                // Unlike the two lookups above, the failure path falls through to the shared
                // return null below instead of returning inside the catch.
                return EnumAggregationType.valueOf(aggregationType.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                LOGGER.error("convert EnumAggregationType faild: ", e);
            }
        }
        return null;
    }

    /**
     * Get EnumPeriod
     *
     * @param period Measurement type cycle
     * @return enum period
     */
    public static EnumPeriod getEnumPeriod(String period) {
        if (StringUtils.isEmpty(period)) {
            return null;
        } else {
            // p stays null when valueOf throws, so an unknown period returns null after being
            // logged.
            EnumPeriod p = null;
            try {
                p = EnumPeriod.valueOf(period.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                LOGGER.error("convert EnumPeriod faild: ", e);
            }
            return p;
        }
    }

    public static Set<EnumPeriod> getEnumPeriods(String periodStr) {
        Set<EnumPeriod> enumPeriods = new HashSet<>();

        if (StringUtils.isEmpty(periodStr)) {
            return enumPeriods;
        }

        // Splits on a literal pipe without trimming the segments, so "a| b" looks up " B" with a
        // leading space, which fails and is skipped. split drops trailing empty segments.
        String[] periods = periodStr.split("\\|");

        for (String period : periods) {
            EnumPeriod p = null;
            try {
                p = EnumPeriod.valueOf(period.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                LOGGER.error("convert EnumPeriod faild: ", e);
            }
            // Unknown or empty segments leave p null and are left out, and repeats collapse in the
            // set, so "a|a|zz" gives at most one entry.
            if (null != p) {
                enumPeriods.add(p);
            }
        }
        return enumPeriods;
    }


}
