/*
 * Checks the metric mappings that the program parses from its templates at startup. The forward
 * cache maps an analyzer metric of a type to its collector metric and resource type. The raw cache
 * goes the other way, from a collector metric to its analyzer metrics. Both caches are filled when
 * the program starts, so the test only reads them.
 */
package com.huawei.nce.analyzer.collectoradapter.mapping.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;
import com.huawei.nce.analyzer.collectoradapter.mapping.AnalyzerMetricMappingCache;
import com.huawei.nce.analyzer.collectoradapter.mapping.RawMetricMappingCache;
import com.huawei.nce.analyzer.collectoradapter.mapping.record.MetricMapper;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The metric mapping templates are parsed when the program starts: an analyzer metric of a type
 * maps to the collector metric that delivers it, and back.
 */
class MetricMappingParserTest {
    @BeforeAll
    static void start() throws Exception {
        // Getting the program starts it, and starting it parses the templates into both caches.
        AnlyModelProgram.get();
    }

    @Test
    void analyzerAndCollectorMetricsAreMapped() {
        // In solution MobileCarrier, CPU_USAGE of type NODE_ATN should map to hwEntityCpuUsage on
        // resource type NE.
        MetricMapper mapper = AnalyzerMetricMappingCache.instance()
            .getCollectorMetrics("MobileCarrier", "NODE_ATN", Collections.singletonList("CPU_USAGE")).get("CPU_USAGE");
        assertEquals("hwEntityCpuUsage", mapper.getCollectorMetricId());
        assertEquals("NE", mapper.getResourceTypeId());

        // The raw mapping is keyed by solution, then NE-Node, then collector metric, and here
        // holds one mapper that points back to CPU_USAGE.
        List<MetricMapper> raw = RawMetricMappingCache.instance().getAllMetricsMapping()
            .get("MobileCarrier").get("NE-Node").get("hwEntityCpuUsage");
        assertEquals(1, raw.size());
        assertEquals("CPU_USAGE", raw.get(0).getAnalyzerMetricId());
    }
}
