/*
 * Process-wide index from collector (raw) metric IDs to every MetricMapper that uses them, keyed
 * by solution and then by a resource-type key. addMetricMapping builds the three map levels on
 * demand and appends to the list at the bottom. getAllMetricsMapping hands out the whole
 * structure.
 */
package com.huawei.nce.analyzer.collectoradapter.mapping;

import com.huawei.nce.analyzer.collectoradapter.mapping.record.MetricMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RawMetricMappingCache {
    // solutionMap(solutionId, resourceTypeMap)
    // resourceTypeMap(ResourceTypeId-ResourceType, rawMetricMap)
    // rawMetricMap(rawMetricId, metricMapperRecordList)
    private final Map<String, Map<String, Map<String, List<MetricMapper> > > > rawMetricMapping = new HashMap<>();

    /**
     * Holder class: the single instance is built on the first call to instance(), and class
     * initialization runs only once.
     */
    private static class Inner {
        private static RawMetricMappingCache instance = new RawMetricMappingCache();
    }

    public static RawMetricMappingCache instance() {
        return Inner.instance;
    }

    /**
     * Creates whichever of the solution, resource-type and raw-metric levels are missing, then
     * appends the mapper. Lists keep insertion order and are not deduplicated, so adding the same
     * record twice stores it twice.
     */
    public void addMetricMapping(String solution, String resourceType, String rawMetricId, MetricMapper metric) {
        if (rawMetricMapping.containsKey(solution)) {
            if (rawMetricMapping.get(solution).containsKey(resourceType)) {
                if (rawMetricMapping.get(solution).get(resourceType).containsKey(rawMetricId)) {
                    rawMetricMapping.get(solution).get(resourceType).get(rawMetricId).add(metric);
                } else {
                    List<MetricMapper> mappers = new ArrayList<>();
                    mappers.add(metric);
                    rawMetricMapping.get(solution).get(resourceType).put(rawMetricId, mappers);
                }
            } else {
                List<MetricMapper> mappers = new ArrayList<>();
                mappers.add(metric);
                Map<String, List<MetricMapper>> metricMap = new HashMap<>();
                metricMap.put(rawMetricId, mappers);
                rawMetricMapping.get(solution).put(resourceType, metricMap);
            }
        } else {
            List<MetricMapper> mappers = new ArrayList<>();
            mappers.add(metric);
            Map<String, List<MetricMapper>> metricMap = new HashMap<>();
            metricMap.put(rawMetricId, mappers);
            Map<String, Map<String, List<MetricMapper>>> solutionMap = new HashMap<>();
            solutionMap.put(resourceType, metricMap);
            rawMetricMapping.put(solution, solutionMap);
        }
    }

    /**
     * Returns the internal map itself, not a copy, so changes made by a caller alter the cache.
     */
    public Map<String, Map<String, Map<String, List<MetricMapper> > > > getAllMetricsMapping() {
        return rawMetricMapping;
    }
}
