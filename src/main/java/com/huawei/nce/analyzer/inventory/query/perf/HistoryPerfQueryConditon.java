/*
 * Query condition for aggregated history performance data that adds a required aggregation period
 * to the parent history query condition. DruidHistoryPerfQuery reads the solution, resource type
 * and period from it to name the dataset it queries. Four constructors cover a start time alone or
 * a start and end time, each taking property names as varargs or as a collection.
 */
package com.huawei.nce.analyzer.inventory.query.perf;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.inventory.query.HistoryQueryConditon;
import com.huawei.nce.analyzer.util.Assert;

import java.util.Collection;

public class HistoryPerfQueryConditon extends HistoryQueryConditon {

    private final static String ERROR_INFO = "period is null.";
    private final EnumPeriod period; //聚合周期

    /**
     * Every constructor passes null as the parent's second argument and checks the period through
     * Assert.notNull before storing it, so the final period field is set only here.
     */
    public HistoryPerfQueryConditon(String solution, String resourceType, long startTime, EnumPeriod period, String... propertyNames) {
        super(solution, null, resourceType, startTime, propertyNames);
        Assert.notNull(period, ERROR_INFO);
        this.period = period;
    }

    public HistoryPerfQueryConditon(String solution, String resourceType, long startTime, EnumPeriod period, Collection<String> propertyNames) {
        super(solution, null, resourceType, startTime, propertyNames);
        Assert.notNull(period, ERROR_INFO);
        this.period = period;
    }

    public HistoryPerfQueryConditon(String solution, String resourceType, long startTime, long endTime, EnumPeriod period, String... propertyNames) {
        super(solution, null, resourceType, startTime, endTime, propertyNames);
        Assert.notNull(period, ERROR_INFO);
        this.period = period;
    }

    public HistoryPerfQueryConditon(String solution, String resourceType, long startTime, long endTime, EnumPeriod period, Collection<String> propertyNames) {
        super(solution, null, resourceType, startTime, endTime, propertyNames);
        Assert.notNull(period, ERROR_INFO);
        this.period = period;
    }

    public EnumPeriod getPeriod() {
        return period;
    }
}
