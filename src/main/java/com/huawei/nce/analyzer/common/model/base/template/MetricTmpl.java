/*
 * Describes how one metric of an object is collected, aggregated and shown. The constructor starts
 * with empty collector-period and strategy sets and at once registers the template in its
 * container under the metric id, so the container holds it before any setter runs. Period lookups
 * go through getPeriodStrategyList, which picks the strategy list that contains a period;
 * getDependPeriodStrategies and getPeriodAggregationType then read from that list.
 */
package com.huawei.nce.analyzer.common.model.base.template;

import com.huawei.nce.analyzer.common.constant.EnumAggregationType;
import com.huawei.nce.analyzer.common.constant.EnumCollectorType;
import com.huawei.nce.analyzer.common.constant.EnumDataType;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.Named;
import com.huawei.nce.analyzer.common.model.base.PeriodStrategy;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 类描述：对象指标采集模板
 */
@Getter
public class MetricTmpl extends Named {

    private String metricId;
    private String unit;
    private EnumDataType dataType;
    private String formula;
    /**
     * Each inner list is one chain of periods with their aggregation types; when several lists
     * contain the same period, which one a lookup uses depends on the set's iteration order.
     */
    private Set<List<PeriodStrategy>> periodAggrStrategies;
    private EnumAggregationType groupAggregationType = EnumAggregationType.NONE;
    private EnumPeriod deliveryPeriod = null;
    private Set<EnumPeriod> collectorPeriods = null;
    private EnumCollectorType collectorType;
    private String description;
    /**
     * Lombok generates isAtomicMetric(), isMonitored() and similar getters for these boolean
     * fields, keeping the is prefix.
     */
    private boolean isAtomicMetric = false;
    private boolean isMonitored = false;
    private boolean isAutoStart = false;
    private boolean isVisible = true;
    private boolean isSupportSort = false;
    private int precision;
    private String mappingPropertyName = null;

    public MetricTmpl(String metricId, String name, MetricContainerTmpl container) {
        super(name);
        this.metricId = metricId;
        this.collectorPeriods = new HashSet<>();
        this.periodAggrStrategies = new HashSet<>();
        container.setMetricTmpl(this);
    }

    /**
     * Returns the first element in the set's iteration order, which for a HashSet is not insertion
     * order; an empty set throws NoSuchElementException.
     */
    public EnumPeriod getDefaultCollectorPeriod() {
        return collectorPeriods.iterator().next();
    }

    /**
     * Returns null when no list holds the period; a list that is found is never empty, because
     * anyMatch matched one of its entries.
     */
    private List<PeriodStrategy> getPeriodStrategyList(EnumPeriod period) {
        return periodAggrStrategies.stream()
            .filter(list -> list.stream().anyMatch(item -> item.getPeriod().equals(period)))
            .findFirst()
            .orElse(null);
    }


    /**
     * Keeps only entries whose period is declared earlier in EnumPeriod than the requested one:
     * for a list with periods at ordinals 0, 1 and 2, asking for the ordinal-2 period returns the
     * first two entries. Null, not an empty list, means no list holds the period.
     */
    public List<PeriodStrategy> getDependPeriodStrategies(EnumPeriod period) {
        List<PeriodStrategy> itemList = getPeriodStrategyList(period);
        if (CollectionUtils.isNotEmpty(itemList)) {
            return itemList.stream()
                .filter(item -> item.getPeriod().ordinal() < period.ordinal())
                .collect(Collectors.toList());
        } else {
            return null;
        }
    }

    /**
     * Returns the aggregation type recorded for exactly this period in its list, or NONE when no
     * list holds it.
     */
    public EnumAggregationType getPeriodAggregationType(EnumPeriod period) {
        List<PeriodStrategy> itemList = getPeriodStrategyList(period);
        if (CollectionUtils.isNotEmpty(itemList)) {
            for (PeriodStrategy item : itemList) {
                if (item.getPeriod().equals(period)) {
                    return item.getAggregationType();
                }
            }
        }
        return EnumAggregationType.NONE;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDataType(EnumDataType dataType) {
        this.dataType = dataType;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setPeriodAggrStrategies(Set<List<PeriodStrategy>> periodAggrStrategies) {
        this.periodAggrStrategies = periodAggrStrategies;
    }

    public void setGroupAggregationType(EnumAggregationType groupAggregationType) {
        this.groupAggregationType = groupAggregationType;
    }

    public void setDeliveryPeriod(EnumPeriod deliveryPeriod) {
        this.deliveryPeriod = deliveryPeriod;
    }

    public void setCollectorPeriods(Set<EnumPeriod> collectorPeriods) {
        this.collectorPeriods = collectorPeriods;
    }

    public void setCollectorType(EnumCollectorType collectorType) {
        this.collectorType = collectorType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAtomicMetric(boolean isAtomicMetric) {
        this.isAtomicMetric = isAtomicMetric;
    }

    public void setMonitored(boolean isMonitored) {
        this.isMonitored = isMonitored;
    }

    public void setAutoStart(boolean isAutoStart) { this.isAutoStart = isAutoStart; }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setSupportSort(boolean isSupportSort) {
        this.isSupportSort = isSupportSort;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setMappingPropertyName(String mappingPropertyName) {
        this.mappingPropertyName = mappingPropertyName;
    }

}
