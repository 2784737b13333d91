/*
 * Describes a metric history query over a time window for one resource type, on top of the shared
 * solution, object type and property names. The single-timestamp constructors set start and end to
 * the same value, making a point query, and the others take both bounds without checking their
 * order. The base timestamp field is not set by any constructor and stays null unless set
 * separately. Extra conditions are collected in one QueryFilter, each added with AND or OR.
 */
package com.huawei.nce.analyzer.inventory.query;

import java.util.Collection;

/**
 * 指标数据查询Condition
 *
 */

public class HistoryQueryConditon extends AbstractQueryCondition {
    private final QueryFilter filter;

    private final long endTime;

    private final long startTime;

    private final String resourceType;

    /**
     * Timestamp 1000 gives startTime = endTime = 1000.
     */
    public HistoryQueryConditon(String solution, String objectSimpleName, String resourceType, long timestamp,
        String... propertyNames) {
        super(solution, objectSimpleName, propertyNames);
        this.filter = new QueryFilter();
        this.startTime = timestamp;
        this.endTime = timestamp;
        this.resourceType = resourceType;
    }

    public HistoryQueryConditon(String solution, String objectSimpleName, String resourceType, long timestamp,
        Collection<String> propertyNames) {
        super(solution, objectSimpleName, propertyNames);
        this.filter = new QueryFilter();
        this.startTime = timestamp;
        this.endTime = timestamp;
        this.resourceType = resourceType;
    }

    public HistoryQueryConditon(String solution, String objectSimpleName, String resourceType, long startTime, long endTime,
        String... propertyNames) {
        super(solution, objectSimpleName, propertyNames);
        this.filter = new QueryFilter();
        this.startTime = startTime;
        this.endTime = endTime;
        this.resourceType = resourceType;
    }

    public HistoryQueryConditon(String solution, String objectSimpleName, String resourceType, long startTime, long endTime,
        Collection<String> propertyNames) {
        super(solution, objectSimpleName, propertyNames);
        this.filter = new QueryFilter();
        this.startTime = startTime;
        this.endTime = endTime;
        this.resourceType = resourceType;
    }

    /**
     * Each call appends to the same filter, tagged with AND; how mixed AND and OR entries combine
     * is up to QueryFilter.
     */
    public void addCondition(IQueryCondition queryCondition) {
        filter.add(queryCondition, EnumExpressionOperator.AND);
    }

    public void addOrCondition(IQueryCondition queryCondition) {
        filter.add(queryCondition, EnumExpressionOperator.OR);
    }

    public QueryFilter getFilter() {
        return filter;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getResourceType() {
        return resourceType;
    }
}
