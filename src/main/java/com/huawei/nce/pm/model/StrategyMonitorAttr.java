/*
 * Holds a strategy's monitoring period together with the indicator groups and indicators it is
 * authorized for, set through the three-argument constructor or the setters. getGroupToIndicators
 * derives nothing from those lists and always returns an empty map.
 */
package com.huawei.nce.pm.model;

import com.huawei.nce.pm.auto.strategy.template.TemplateIndicator;
import com.huawei.nce.pm.auto.strategy.template.TemplateIndicatorGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 策略监控属性
 */
public class StrategyMonitorAttr {
    /**
     * 创建实例不传周期时，生产者默认周期值为15分钟（900秒）
     */
    private static final int DEFAULT_PERIOD = 900;

    /**
     * 监控周期，默认15分钟。
     */
    private int period = DEFAULT_PERIOD;

    /**
     * 授权的指标分组。
     */
    private List<TemplateIndicatorGroup> groups;

    /**
     * 授权的指标。
     */
    private List<TemplateIndicator> indicators;

    /**
     * 获取指标组以及所属的指标ID，当前返回空集合。
     *
     * @return map <指标组ID,指标ID集合>
     */
    public Map<String, Set<String>> getGroupToIndicators() {
        // Collections.emptyMap is immutable, so a caller that tries to put entries into the result
        // gets UnsupportedOperationException.
        return Collections.emptyMap();
    }

    /**
     * Keeps period at 900 seconds and leaves both lists null.
     */
    public StrategyMonitorAttr() {
    }

    /**
     * Stores the lists without copying them, so later changes to the caller's lists show through
     * the getters.
     */
    public StrategyMonitorAttr(int period, List<TemplateIndicatorGroup> groups, List<TemplateIndicator> indicators) {
        this.period = period;
        this.groups = groups;
        this.indicators = indicators;
    }

    public int getPeriod() {
        return period;
    }

    public List<TemplateIndicatorGroup> getGroups() {
        return groups;
    }

    public List<TemplateIndicator> getIndicators() {
        return indicators;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setGroups(List<TemplateIndicatorGroup> groups) {
        this.groups = groups;
    }

    public void setIndicators(List<TemplateIndicator> indicators) {
        this.indicators = indicators;
    }
}
