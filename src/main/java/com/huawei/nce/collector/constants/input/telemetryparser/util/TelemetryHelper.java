/*
 * Static helpers for the telemetry parser. They read a properties file into a map, load a class by
 * name under two accepted package prefixes, and resolve the resource id for an xpath. Resolution
 * first fetches the xpath's id rule from NeMetricMgr. It then asks ResourceIDMgr with the raw
 * headers, and if that gives nothing, asks again with the headers renamed through the xpath's
 * metric mapping.
 */
package com.huawei.nce.collector.constants.input.telemetryparser.util;

import com.huawei.baize.resource.properties.PropertiesUtils;
import com.huawei.nce.collector.common.model.nemetric.MetricMapping;
import com.huawei.nce.collector.common.model.nemetric.ResMatchModeEnum;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.nemetric.NeMetricMgr;
import com.huawei.nce.collector.nemetric.model.NeMetricMappingExt;
import com.huawei.nce.collector.nemetric.model.ResIDMessage;
import com.huawei.nce.collector.source.ResourceIDMgr;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class TelemetryHelper {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TelemetryHelper.class);

    private TelemetryHelper() {
    }

    public static Map<String, String> readProperties(String fileName) {
        Map<String, String> convertedMapResul;
        try {
            // On IOException an empty map is returned, so callers can iterate over the result
            // without a null check.
            return PropertiesUtils.propertiesToMap(PropertiesUtils.load(fileName));
        } catch (IOException e) {
            LOGGER.error("Read properties file error, error message : {}", e);
            convertedMapResul = new HashMap<>();
        }

        return convertedMapResul;
    }

    public static Class<?> getClassByName(String className) {
        if (null == className || className.length() == 0) {
            LOGGER.error("the class name is invalid");
            return null;
        }

        Class<?> clazz = null;
        try {
            // Names with any other prefix are not loaded and give null, the same result as an
            // unknown class.
            if (className.startsWith("huawei") || className.startsWith("com.huawei")) {
                clazz = Class.forName(className);
            }
        } catch (ClassNotFoundException e) {
            LOGGER.error("fail to find the class, {}", e);
        }

        return clazz;
    }

    public static String getUuidByXpath(String neUuid, Map<String, String> headers, String xPath) {
        ResIDMessage resIDMessage = NeMetricMgr.getInstance().getResIdMessageByXpath(xPath);
        // Four outcomes. No rule gives an empty string. NE_ID match mode gives the network element
        // uuid itself. A rule that needs no match gives an empty string. Any other rule goes to
        // the cache lookup.
        if (resIDMessage == null) {
            return "";
        } else if (resIDMessage.getResMatchModeEnum() == ResMatchModeEnum.NE_ID) {
            return neUuid;
        } else if (resIDMessage.isNotNeededToMatch()) {
            return "";
        }
        String resId = getResIdFromCache(neUuid, resIDMessage, headers);
        // StringUtils.isEmpty treats null the same as an empty string, so a null result also
        // triggers the retry with renamed headers.
        if (StringUtils.isEmpty(resId)) {
            Map<String, String> newHeaders = doHeaderTrans(headers, xPath);
            // doHeaderTrans keeps only mapped fields, so the period is copied across. When the
            // xpath has no mapping, newHeaders is the caller's own map, and this put writes the
            // same value back into it.
            newHeaders.put(TelemetryParserConstants.PERIOD, headers.get(TelemetryParserConstants.PERIOD));
            resId = getResIdFromCache(neUuid, resIDMessage, newHeaders);
        }
        return resId;
    }

    private static Map<String, String> doHeaderTrans(Map<String, String> headers, String xPath) {
        NeMetricMappingExt metricMappingExt = NeMetricMgr.getInstance().getMappingExtByXpath(xPath);
        if (metricMappingExt == null) {
            return headers;
        }
        List<MetricMapping> mappingList = metricMappingExt.getMappingGroup().getMappings();
        Map<String, String> resultMap = new HashMap<>();
        for (MetricMapping mapping : mappingList) {
            // Example: a mapping with target ifName and resource property name turns header
            // ifName=GE1 into name=GE1. If the resource property is empty or equals the target,
            // the key stays ifName. Headers that no mapping names are dropped, and mappings with
            // no matching header add nothing.
            String value = headers.get(mapping.getTarget());
            if (value == null) {
                continue;
            }
            if (StringUtils.isNotEmpty(mapping.getResProperty()) && !mapping.getResProperty().equals(mapping.getTarget())) {
                resultMap.put(mapping.getResProperty(), value);
            } else {
                resultMap.put(mapping.getTarget(), value);
            }
        }
        return resultMap;
    }

    public static String getResIdFromCache(String neUuid, ResIDMessage resIDMessage, Map<String, String> headers) {
        // Passes the rule's key list to the resource id manager together with the rule itself.
        return ResourceIDMgr.getInstance().getUuid(neUuid, headers, resIDMessage.getResKeyList(), resIDMessage);
    }
}
