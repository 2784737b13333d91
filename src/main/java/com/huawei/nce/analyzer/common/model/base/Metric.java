/*
 * Tracks the monitoring state of one metric template at one collection period within a solution's
 * metric container. A metric counts as monitored while any app has enabled it, while its anonymous
 * count is positive, or once an auto-start template has been enabled. The enable and disable calls
 * return whether that state flipped, and they send before and after values to the owner's change
 * record. Constructing a metric registers it in its container under metricId.period. Identity is
 * the owner id, solution, metric id and period.
 */
package com.huawei.nce.analyzer.common.model.base;

import com.huawei.nce.analyzer.common.constant.EnumAggregationType;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.delta.PropertyChangeItem;
import com.huawei.nce.analyzer.common.model.base.template.MetricTmpl;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class Metric.
 */
public class Metric {
    public static final String PROP_NAME_COUNT = "count";
    public static final String PROP_NAME_APP_SET = "appSet";

    private final MetricTmpl metricTmpl;

    private MetricContainer container;
    private EnumPeriod period;
    /**
     * Anonymous enables, counted only for atomic metrics through calls with an empty app;
     * disableMonitorStatus never takes it below zero.
     */
    private int count = 0;
    private Set<String> appSet;
    /**
     * Set when an auto-start metric is enabled; disableMonitorStatus does not clear it, so such a
     * metric stays monitored.
     */
    private boolean enableAutoStarted = false;

    /**
     * Constructor
     *
     * @param metricTmpl metricTmpl
     * @param period     period
     * @param container  container
     */
    public Metric(MetricTmpl metricTmpl, EnumPeriod period, MetricContainer container) {
        this.metricTmpl = metricTmpl;
        this.period = period;
        this.container = container;
        this.appSet = new HashSet<>();
        // Registers this metric in the container immediately, keyed by the period passed here.
        this.container.setMetric(this);
    }

    private String getSolution() {
        return this.container.getSolution();
    }

    /**
     * Get the owner of Metric.
     *
     * @return Measurable
     */
    public Measurable getOwner() {
        return this.container.getOwner();
    }

    public boolean isAtomicMetric() {
        return metricTmpl.isAtomicMetric();
    }

    /**
     * Get specify metric key of MetricId and Period.
     *
     * @param metricId metricId
     * @param period   period
     * @return the specify metric key of Metric
     */
    public static String metricKey(String metricId, EnumPeriod period) {
        // E.g. metric "m1" with a period whose string form is X gives "m1.X"; a null period gives
        // "m1.null".
        return String.format(Locale.ENGLISH, "%s.%s", metricId, String.valueOf(period));
    }

    /**
     * Get id of Metric.
     *
     * @return the id of Metric
     */
    public String getMetricId() {
        return this.metricTmpl.getMetricId();
    }

    /**
     * Get the metricKey of Metric.
     *
     * @return metricKey
     */
    public String getMetricKey() {
        return metricKey(this.getMetricId(), this.period);
    }

    /**
     * Get formula of Metric.
     *
     * @return the formula of Metric
     */
    public String getFormula() {
        return this.metricTmpl.getFormula();
    }

    /**
     * Enable Metric monitor status of app.
     *
     * @param app app
     * @return boolean
     */
    public boolean enableMonitorStatus(String app) {
        // Captured before any change, so the result can report an off-to-on transition.
        boolean oldStatus = isMonitored();
        // An app that is already enabled makes this a no-op returning false; a null app tests
        // whether null is in the set.
        if (appSet.contains(app)) {
            return false;
        }

        if (StringUtils.isNotEmpty(app)) {
            // Copies are recorded so that later changes to appSet do not alter the logged old and
            // new values.
            Set<String> oldValue = new HashSet<>(appSet);
            appSet.add(app);
            recordChange(PROP_NAME_APP_SET, oldValue, new HashSet<>(appSet));
        } else if (isAtomicMetric()) {
            int oldValue = count;
            count++;
            recordChange(PROP_NAME_COUNT, oldValue, count);
        }

        if (metricTmpl.isAutoStart()) {
            enableAutoStarted = true;
        }

        // E.g. a fresh metric enabled for app "a" returns true; enabling app "b" afterwards
        // returns false because the metric was already monitored.
        if (!oldStatus && isMonitored()) {
            return true;
        }

        return false;
    }

    /**
     * Disable Metric monitor status of app.
     *
     * @param app app
     * @return boolean
     */
    public boolean disableMonitorStatus(String app) {
        boolean oldStatus = isMonitored();
        // Removing an app that is not in the set still records a change, with equal old and new
        // sets.
        if (StringUtils.isNotEmpty(app)) {
            Set<String> oldValue = new HashSet<>(appSet);
            appSet.remove(app);
            recordChange(PROP_NAME_APP_SET, oldValue, new HashSet<>(appSet));
        } else if (isAtomicMetric() && count > 0) {
            int oldValue = count;
            count--;
            recordChange(PROP_NAME_COUNT, oldValue, count);
        }

        // True only on an on-to-off transition; an auto-started metric never turns off here.
        if (oldStatus && !isMonitored()) {
            return true;
        }

        return false;
    }

    private void recordChange(String propertyName, Object oldValue, Object newValue) {
        // Nothing is recorded when the owner has no change record.
        if (null != getOwner().getChangeRecord()) {
            String solution = this.getSolution();
            PropertyChangeItem propertyChangeItem = new PropertyChangeItem(solution, propertyName,
                oldValue, newValue);
            getOwner().getChangeRecord().updateMetric(this, propertyChangeItem);
        }
    }

    /**
     * Get the monitor status of Metric.
     *
     * @return boolean
     */
    public boolean isMonitored() {
        if (appSet.isEmpty() && count <= 0 && !enableAutoStarted) {
            return false;
        }

        return true;
    }

    /**
     * Get  DependPeriodStrategies of Metric.
     *
     * @return the List of DependPeriodStrategies of Metric
     */
    public List<PeriodStrategy> getDependPeriodStrategies() {
        return this.metricTmpl.getDependPeriodStrategies(this.period);
    }

    /**
     * Get period AggregationType of Metric.
     *
     * @return the AggregationType of Metric
     */
    public EnumAggregationType getPeriodAggregationType() {
        return this.metricTmpl.getPeriodAggregationType(this.period);
    }

    /**
     * Get group AggregationType of Metric.
     *
     * @return the AggregationType of Metric
     */
    public EnumAggregationType getGroupAggregationType() {
        return this.metricTmpl.getGroupAggregationType();
    }

    /**
     * Get mapping property name of Metric.
     *
     * @return the mapping property name of Metric
     */
    public String getMappingPropertyName() {
        return this.metricTmpl.getMappingPropertyName();
    }

    /**
     * Get the delivery period of metric.
     *
     * @return EnumPeriod
     */
    public EnumPeriod getDeliveryPeriod() {
        // The template's delivery period takes precedence; without one the collection period is
        // used.
        EnumPeriod deliveryPeriod = this.metricTmpl.getDeliveryPeriod();
        if (null != deliveryPeriod) {
            return deliveryPeriod;
        }

        return this.period;
    }

    /**
     * Built from the same four fields as equals; count, appSet and the auto-start flag are left
     * out, and changing the period through setPeriod changes the hash.
     */
    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        String objectId = getOwner().getId();
        String solution = this.getContainer().getSolution();
        String metricId = this.metricTmpl.getMetricId();
        result = prime * result + ((objectId == null) ? 0 : objectId.hashCode());
        result = prime * result + ((solution == null) ? 0 : solution.hashCode());
        result = prime * result + ((metricId == null) ? 0 : metricId.hashCode());
        result = prime * result + ((period == null) ? 0 : period.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a plain Metric.
        if (getClass() != object.getClass()) {
            return false;
        }
        Metric other = (Metric) object;

        String objectId = getOwner().getId();
        String solution = this.getContainer().getSolution();
        String metricId = this.metricTmpl.getMetricId();
        String otherObjectId = other.getOwner().getId();
        String otherSolution = other.getContainer().getSolution();
        String otherMetricId = other.metricTmpl.getMetricId();
        return AnlyObjectUtils.equals(objectId, otherObjectId)
                && AnlyObjectUtils.equals(solution, otherSolution)
                && AnlyObjectUtils.equals(metricId, otherMetricId)
                && AnlyObjectUtils.equals(period, other.period);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // E.g. owner id1, solution s1, metric m1, period X, count 0 and app a give "Metric
        // [id1,s1,m1,X,0,[a]]".
        builder.append("Metric [").append(getOwner().getId()).append(',')
                .append(getContainer().getSolution()).append(',')
                .append(metricTmpl.getMetricId()).append(',').append(period).append(',')
                .append(count).append(',').append(appSet).append(']');
        return builder.toString();
    }

    public MetricContainer getContainer() {
        return container;
    }

    public EnumPeriod getPeriod() {
        return period;
    }

    public void setPeriod(EnumPeriod period) {
        this.period = period;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the live set; changes made through it bypass change recording.
     */
    public Set<String> getAppSet() {
        return appSet;
    }

    public void setAppSet(Set<String> appSet) {
        this.appSet = appSet;
    }

    public boolean isEnableAutoStarted() {
        return enableAutoStarted;
    }

    public void setEnableAutoStarted(boolean enableAutoStarted) {
        this.enableAutoStarted = enableAutoStarted;
    }

}
