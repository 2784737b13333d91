/*
 * Holds one process-wide map from analyzer metric IDs to MetricMapper records, keyed first by
 * solution ID and then by measurable type ID. Loaders call addMetricMapping to merge per-type maps
 * into it. Readers call getCollectorMetrics for a batch or getSingleCollectorMetrics for one
 * metric. When a metric is missing under its own type, getSingleCollectorMetrics falls back to a
 * default type ID, and getDefaultDeviceType maps a domain type to those same default IDs.
 */
package com.huawei.nce.analyzer.collectoradapter.mapping;

import com.huawei.nce.analyzer.collectoradapter.mapping.record.MetricMapper;
import com.huawei.nce.analyzer.collectoradapter.util.Constant;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

public class AnalyzerMetricMappingCache {
    /**
     * Default type IDs that are searched when a metric is absent under its specific type; entries
     * under these IDs must be loaded like any other type for the fallback to find anything.
     */
    public static final String DEFAULT_TYPE_ID_IPRAN = "DEFAULT_IP";
    public static final String DEFAULT_TYPE_ID_PTN = "DEFAULT_PTN";
    private static final Logger LOGGER = LoggerFactory.getLogger(AnalyzerMetricMappingCache.class);

    // solutionMap(solutionId, typeMap)
    // typeMap(typeId, metricMap)
    // metricMap(metric, metricMapperRecord)
    private final Map<String, Map<String, Map<String, MetricMapper>>> metricMapping = new HashMap<>();

    /**
     * Returns the default type ID for a domain type: "ip" and Constant.IPRAN_PTN both give
     * DEFAULT_IP, "ptn" gives DEFAULT_PTN, and any other value is logged and yields an empty
     * string rather than null.
     */
    public static String getDefaultDeviceType(String domainType) {
        String deviceType = "";
        if (Objects.equals(domainType, "ip")) {
            deviceType = DEFAULT_TYPE_ID_IPRAN;
        } else if (Objects.equals(domainType, "ptn")) {
            deviceType = DEFAULT_TYPE_ID_PTN;
        } else if (Objects.equals(domainType, Constant.IPRAN_PTN)) {
            deviceType = DEFAULT_TYPE_ID_IPRAN;
        } else {
            LOGGER.error("domainType error:{}", domainType);
        }
        return deviceType;
    }

    /**
     * Holder class: the instance is created when instance() first touches Inner, and class
     * initialization builds it only once.
     */
    private static class Inner {
        private static AnalyzerMetricMappingCache instance = new AnalyzerMetricMappingCache();
    }

    public static AnalyzerMetricMappingCache instance() {
        return Inner.instance;
    }

    /**
     * Merges a type's metric map into the cache. When the solution/type pair is new, the caller's
     * map object itself is stored, so later merges for that pair putAll into it. For an existing
     * pair, an entry with the same metric key is overwritten by the newer mapping.
     */
    public void addMetricMapping(String solutionId, String measureableType, Map<String, MetricMapper> mapping) {
        if (metricMapping.containsKey(solutionId)) {
            if (metricMapping.get(solutionId).containsKey(measureableType)) {
                metricMapping.get(solutionId).get(measureableType).putAll(mapping);
            } else {
                metricMapping.get(solutionId).put(measureableType, mapping);
            }
        } else {
            Map<String, Map<String, MetricMapper>> measureableMapping = new HashMap<>();
            measureableMapping.put(measureableType, mapping);
            metricMapping.put(solutionId, measureableMapping);
        }
    }

    /**
     * Looks up several metrics under one solution and type. Returns null if the list is null or
     * empty or if the solution or type is unknown. Otherwise it returns a new map holding only the
     * metrics found, with missing ones logged and skipped, so the result can be empty but not
     * null; e.g. asking for [a, b] when only a is mapped returns {a}.
     */
    public Map<String, MetricMapper> getCollectorMetrics(String solutionId, String measureableType,
        List<String> typeMetrics) {
        if (CollectionUtils.isEmpty(typeMetrics)) {
            return null;
        }
        if (null == metricMapping.get(solutionId)) {
            LOGGER.error("solutionId:{} not find ", solutionId);
            return null;
        }
        if (null == metricMapping.get(solutionId).get(measureableType)) {
            LOGGER.error("measureableTypeId:{} not find ", measureableType);
            return null;
        }

        Map<String, MetricMapper> result = new HashMap<>();
        for (String key : typeMetrics) {
            MetricMapper value = metricMapping.get(solutionId).get(measureableType).get(key);
            if (null == value) {
                LOGGER.error("Metric:{} not find ", key);
                continue;
            }
            result.put(key, metricMapping.get(solutionId).get(measureableType).get(key));
        }
        return result;
    }

    /**
     * Looks up one metric, and domainType is used only to choose the fallback. A missing solution
     * or type returns null directly, so the default type is consulted only when the type exists
     * but lacks this metric.
     */
    public MetricMapper getSingleCollectorMetrics(String solutionId, String domainType, String measureableTypeId,
        String typeMetrics) {
        if (typeMetrics == null) {
            return null;
        }
        if (null == metricMapping.get(solutionId)) {
            LOGGER.error("solution:{} not find ", solutionId);
            return null;
        }
        if (null == metricMapping.get(solutionId).get(measureableTypeId)) {
            LOGGER.error("measureableTypeId:{} not find ", measureableTypeId);
            return null;
        }

        MetricMapper value = metricMapping.get(solutionId).get(measureableTypeId).get(typeMetrics);
        if (value == null) {
            // "ip" and Constant.IPRAN_PTN fall back to the IPRAN default, as in getDefaultDeviceType;
            // every other domainType falls back to the PTN default.
            if (Objects.equals(domainType, "ip") || Objects.equals(domainType, Constant.IPRAN_PTN)) {
                return getDefaultSingleCollectorMetrics(solutionId, typeMetrics, DEFAULT_TYPE_ID_IPRAN);
            }
            return getDefaultSingleCollectorMetrics(solutionId, typeMetrics, DEFAULT_TYPE_ID_PTN);
        }
        return value;
    }

    /**
     * Precondition: the solution exists, which the caller has already checked; otherwise
     * get(solutionId) would be null here. Returns null, with a log entry, when the default type or
     * the metric under it is absent.
     */
    private MetricMapper getDefaultSingleCollectorMetrics(String solutionId, String typeMetrics, String defaultTypeId) {
        if (null == metricMapping.get(solutionId).get(defaultTypeId)) {
            LOGGER.error("DEFAULT measureableTypeId:{} not find ", defaultTypeId);
            return null;
        }

        MetricMapper value = metricMapping.get(solutionId).get(defaultTypeId).get(typeMetrics);
        if (null == value) {
            LOGGER.error("DEFAULT Metric:{} not find ", typeMetrics);
        }
        return value;
    }
}
