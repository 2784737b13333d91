/*
 * Collects what one enable or disable pass changed: the metrics whose monitor status flipped and,
 * through the inherited measruables set, the objects touched. Results from recursive calls are
 * folded into a single result with merge. Duplicate metrics collapse according to Metric's equals,
 * because the set is a HashSet.
 */
package com.huawei.nce.analyzer.common.domainservice;

import com.huawei.nce.analyzer.common.model.base.Metric;

import java.util.HashSet;
import java.util.Set;

/**
 * Metric Collector配置下发的结果
 */
public class MetricDecomposeResult extends AbstractDecomposeResult {
    private Set<Metric> metricsToPublish;

    public MetricDecomposeResult(boolean enable) {
        super(enable);
        metricsToPublish = new HashSet<>();
    }

    public void addMetric(Metric metric) {
        metricsToPublish.add(metric);
    }

    @Override
    public void merge(AbstractDecomposeResult result) {
        // A null argument, such as a container lookup that found nothing, is skipped, and so is
        // any result of another subtype. Both sets are appended in place, and the argument is left
        // unchanged.
        if (null != result && result instanceof MetricDecomposeResult) {
            MetricDecomposeResult metricResult = (MetricDecomposeResult) result;
            metricsToPublish.addAll(metricResult.metricsToPublish);
            this.measruables.addAll(metricResult.measruables);
        }
    }

    public Set<Metric> getMetricsToPublish() {
        return metricsToPublish;
    }

    public void setMetricsToPublish(Set<Metric> metricsToPublish) {
        this.metricsToPublish = metricsToPublish;
    }
}
