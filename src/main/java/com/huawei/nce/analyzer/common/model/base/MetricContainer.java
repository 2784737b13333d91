/*
 * Holds the metrics of one owner and solution, keyed by metricId.period. Metrics enter the map
 * through their own constructor, which calls setMetric. createMetric either reuses an existing
 * entry or builds a new metric. A new one is built only when this container's template has a
 * template for the id that lists the period among its collector periods, and the new metric is
 * then reported to the owner's change record.
 */
package com.huawei.nce.analyzer.common.model.base;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.template.ContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.MetricContainerTmpl;
import com.huawei.nce.analyzer.common.model.base.template.MetricTmpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The Class MetricContainer.
 */
public class MetricContainer extends Container {

    private final Map<String, Metric> metrics = new HashMap<>();

    public MetricContainer(ContainerTmpl containerT, Measurable owner) {
        super(containerT, owner);
    }

    void setMetric(Metric metric) {
        // A later metric with the same key replaces the earlier one.
        metrics.put(metric.getMetricKey(), metric);
    }

    /**
     * True if metric created in this container.
     *
     * @param metricId metricId
     * @param period   period
     * @return boolean
     */
    boolean hasMetric(String metricId, EnumPeriod period) {
        return metrics.containsKey(Metric.metricKey(metricId, period));
    }

    /**
     * Get metric according to metricKey of metricId and period.
     *
     * @param metricId metricId
     * @param period   period
     * @return Metric
     */
    public Metric getMetricByKey(String metricId, EnumPeriod period) {
        return metrics.get(Metric.metricKey(metricId, period));
    }

    /**
     * Create metric according to metricKey of metricId and period.
     *
     * @param metricId metricId
     * @param period   period
     * @return Metric
     */
    public Metric createMetric(String metricId, EnumPeriod period) {
        // An existing metric is returned without a change-record entry.
        Metric m = getMetricByKey(metricId, period);
        if (m != null) {
            m.setPeriod(period);
            return m;
        }
        if (isSupportMetricTmpl(metricId, period)) {
            MetricTmpl metricTmpl = getMetricTmpl(metricId);
            // The Metric constructor adds the new metric to this container's map.
            Metric metric = new Metric(metricTmpl, period, this);
            metric.setPeriod(period);
            recordChange(metric);
            return metric;
        }
        return null;
    }

    private boolean isSupportMetricTmpl(String metricId, EnumPeriod period) {
        MetricTmpl metricTmpl = getMetricTmpl(metricId);
        if (null != metricTmpl) {
            // E.g. a template that collects at periods A and B supports A, while createMetric
            // returns null for period C.
            return metricTmpl.getCollectorPeriods().contains(period);
        }

        return false;
    }

    private MetricTmpl getMetricTmpl(String metricId) {
        ContainerTmpl containerTmpl = getContainerTmpl();
        // Any other template kind offers no metric templates, so no metric is supported.
        if (containerTmpl instanceof MetricContainerTmpl) {
            return ((MetricContainerTmpl) containerTmpl).getMetricTmpl(metricId);
        }

        return null;
    }

    private void recordChange(Metric metric) {
        if (null != getOwner().getChangeRecord()) {
            getOwner().getChangeRecord().createMetric(metric);
        }
    }

    /**
     * Removal is not reported to the change record; null when the key is absent.
     */
    public Metric removeMetric(String metricId, EnumPeriod period) {
        String key = Metric.metricKey(metricId, period);
        return metrics.remove(key);
    }

    public Set<Metric> getMetrics() {
        // Returns a copy, so callers can iterate while metrics are added or removed.
        return new HashSet<>(this.metrics.values());
    }
}
