/*
 * Pairs one aggregation type with one log period; both are fixed at construction and only read
 * afterwards.
 */
package com.huawei.nce.analyzer.common.model.base;

import com.huawei.nce.analyzer.common.constant.EnumAggregationType;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;

/**
 * 时间段策略，定义一种聚合周期类型，定义一种日志周期
 *
 */
public class PeriodStrategy {

    //聚合周期类型，如:avg/max等
    private EnumAggregationType aggregationType;

    //日志周期类型，如:5min/15min等
    private EnumPeriod period;

    /**
     * Neither argument is checked, so either may be null.
     */
    public PeriodStrategy(EnumAggregationType aggregationType, EnumPeriod period) {
        this.aggregationType = aggregationType;
        this.period = period;
    }

    public EnumAggregationType getAggregationType() {
        return aggregationType;
    }

    public EnumPeriod getPeriod() {
        return period;
    }

}
