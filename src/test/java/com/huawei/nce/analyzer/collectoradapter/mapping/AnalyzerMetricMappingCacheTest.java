/*
 * Checks how AnalyzerMetricMappingCache falls back when a metric has no mapping under its own
 * type. One type registers an empty mapping, and two domain default types each map CPU to their
 * own mapper. The domain argument of getSingleCollectorMetrics then chooses which default answers.
 */
package com.huawei.nce.analyzer.collectoradapter.mapping;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.huawei.nce.analyzer.collectoradapter.mapping.record.MetricMapper;
import com.huawei.nce.analyzer.collectoradapter.util.Constant;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Lookups of the collector metric that delivers an analyzer metric of a type.
 */
class AnalyzerMetricMappingCacheTest {
    @Test
    void aMetricMissingUnderItsTypeFallsBackToTheDefaultOfTheDomain() {
        AnalyzerMetricMappingCache cache = new AnalyzerMetricMappingCache();
        MetricMapper ipMapper = new MetricMapper();
        MetricMapper ptnMapper = new MetricMapper();
        // NODE_X is registered with an empty map, so a CPU lookup under NODE_X finds nothing and
        // must fall back.
        cache.addMetricMapping("s", "NODE_X", new HashMap<>());
        cache.addMetricMapping("s", AnalyzerMetricMappingCache.DEFAULT_TYPE_ID_IPRAN,
            new HashMap<>(Map.of("CPU", ipMapper)));
        cache.addMetricMapping("s", AnalyzerMetricMappingCache.DEFAULT_TYPE_ID_PTN,
            new HashMap<>(Map.of("CPU", ptnMapper)));

        // Both ip and the IPRAN_PTN constant lead to the IPRAN default mapper, while ptn leads to
        // the PTN default.
        assertSame(ipMapper, cache.getSingleCollectorMetrics("s", "ip", "NODE_X", "CPU"));
        assertSame(ipMapper, cache.getSingleCollectorMetrics("s", (String) Constant.IPRAN_PTN, "NODE_X", "CPU"));
        assertSame(ptnMapper, cache.getSingleCollectorMetrics("s", "ptn", "NODE_X", "CPU"));
    }
}
