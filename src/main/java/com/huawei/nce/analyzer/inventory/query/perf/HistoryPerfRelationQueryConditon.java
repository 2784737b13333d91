/*
 * History performance condition for a query across related resource types instead of one resource
 * type, so it passes null for both the parent's second and third arguments. It also carries a
 * required aggregation period. DruidHistoryPerfQuery builds the dataset name from the solution,
 * the period and the related type array.
 */
package com.huawei.nce.analyzer.inventory.query.perf;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.inventory.query.HistoryQueryConditon;
import com.huawei.nce.analyzer.util.Assert;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 历史性能的关联资源类型查询条件配置信息
 */
public class HistoryPerfRelationQueryConditon extends HistoryQueryConditon{

    private final EnumPeriod period; //聚合周期
    /**
     * Holds a copy of the caller's array, so later changes to the caller's array do not reach it;
     * it stays null when the constructor received null.
     */
    private String[] relationResourceTypes;

    public HistoryPerfRelationQueryConditon(String solution, String[] relationResourceTypes, long startTime, EnumPeriod period, String... propertyNames) {
        super(solution, null, null, startTime, propertyNames);
        Assert.notNull(period, "period is null.");
        this.period = period;
        if (null != relationResourceTypes) {
            this.relationResourceTypes = ArrayUtils.subarray(relationResourceTypes, 0, relationResourceTypes.length);
        }
    }

    public HistoryPerfRelationQueryConditon(String solution, String[] relationResourceTypes, long startTime, long endTime, EnumPeriod period, String... propertyNames) {
        super(solution, null, null, startTime, endTime, propertyNames);
        Assert.notNull(period, "period is null.");
        this.period = period;
        if (null != relationResourceTypes) {
            this.relationResourceTypes = ArrayUtils.subarray(relationResourceTypes, 0, relationResourceTypes.length);
        }
    }

    /**
     * Returns a fresh copy on each call, or an empty array when no types were given, so callers
     * never get null and cannot alter the stored array.
     */
    public String[] getRelationResourceTypes() {
        if (null == relationResourceTypes) {
            return new String[0];
        }
        return ArrayUtils.subarray(relationResourceTypes, 0, relationResourceTypes.length);
    }

    public EnumPeriod getPeriod() {
        return period;
    }
}
