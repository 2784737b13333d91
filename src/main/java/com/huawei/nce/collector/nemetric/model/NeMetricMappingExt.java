/*
 * Holds one NeMetricGroup paired with one MetricMappingGroup. Both references are fixed at
 * construction and returned as given, so callers share the same group objects.
 */
package com.huawei.nce.collector.nemetric.model;

import com.huawei.nce.collector.common.model.nemetric.MetricMappingGroup;
import com.huawei.nce.collector.common.model.nemetric.NeMetricGroup;

public class NeMetricMappingExt {
    private final NeMetricGroup metricGroup;
    private final MetricMappingGroup mappingGroup;

    public NeMetricMappingExt(NeMetricGroup metricGroup, MetricMappingGroup mappingGroup) {
        this.metricGroup = metricGroup;
        this.mappingGroup = mappingGroup;
    }

    public NeMetricGroup getMetricGroup() {
        return metricGroup;
    }

    public MetricMappingGroup getMappingGroup() {
        return mappingGroup;
    }

}
