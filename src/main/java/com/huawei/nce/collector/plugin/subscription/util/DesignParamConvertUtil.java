/*
 * Parses a JSON array of sensor-path mappings into SensorPathDesignParam objects, one per element,
 * in array order. Each element is read as a map, four string fields are copied from it, and its
 * subscriptionPeriod list of numeric strings becomes a list of integers.
 */
package com.huawei.nce.collector.plugin.subscription.util;

import com.huawei.nce.collector.common.util.CommonUtils;
import com.huawei.nce.collector.common.util.JacksonUtils;
import com.huawei.nce.collector.plugin.subscription.model.SensorPathDesignParam;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * convert method
 *
 */
public final class DesignParamConvertUtil {
    private DesignParamConvertUtil() {
    }

    /**
     * convert to design parameter
     *
     * @param sensorPathMappings param
     * @return design parameters
     */
    public static List<SensorPathDesignParam> convert(String sensorPathMappings) throws IOException {
        // The input must be a JSON array; each element is then expected to convert to a map.
        List<?> mapping = JacksonUtils.unMarshal(sensorPathMappings, List.class);
        List<SensorPathDesignParam> designParams = new LinkedList<>();
        mapping.forEach(item -> {
            SensorPathDesignParam designParam = new SensorPathDesignParam();
            Map<?, ?> mappingMap = JacksonUtils.getMapper().convertValue(item, Map.class);
            designParam.setSensorPath(CommonUtils.cast(mappingMap.get("sensorPath"), String.class));
            designParam.setOpmObject(CommonUtils.cast(mappingMap.get("opmObject"), String.class));
            // Map keys are matched exactly, so the source JSON must spell this key
            // "opmMetricgroup", with a lowercase g.
            designParam.setOpmMetricGroup(CommonUtils.cast(mappingMap.get("opmMetricgroup"), String.class));
            designParam.setSubscriptionMode(CommonUtils.cast(mappingMap.get("subscriptionMode"), String.class));
            Object subscriptionPeriod = mappingMap.get("subscriptionPeriod");
            List<?> periods = JacksonUtils.getMapper().convertValue(subscriptionPeriod, List.class);
            LinkedList<Integer> subPeriods = new LinkedList<>();
            // Each period must be a string of digits, so "60" becomes 60. A non-numeric entry
            // throws NumberFormatException, which aborts the whole conversion.
            for (Object period : periods) {
                subPeriods.add(Integer.parseInt(CommonUtils.cast(period, String.class)));
            }
            designParam.setSubscriptionPeriod(subPeriods);
            designParams.add(designParam);
        });
        return designParams;
    }
}
