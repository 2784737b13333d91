/*
 * Request body for a Druid query. It carries the query type, a time window in milliseconds, an
 * optional paging range, property and indicator lists, statistics, a filter and a sort order. The
 * constructor fixes the time window and the filter, while the other fields can be set afterwards.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * druid查询的查询请求数据实体
 *
 */
@JsonIgnoreProperties
public class DruidQueryRequest {

    /**
     * 查询类型
     */
    private String type;

    /**
     * 开始时刻时间戳(毫秒数)
     */
    private final long startTime;
    /**
     * 结束时刻时间戳(毫秒数)
     */
    private final long endTime;
    /**
     * 分页范围
     */
    private DruidQueryRange range;

    /**
     * Names of the properties to return, stored as the list passed to the constructor or setter,
     * not a copy.
     */
    private List<String> properties;

    /**
     * Starts as an empty modifiable list, so callers can add to getIndicators() directly unless
     * setIndicators replaces it.
     */
    private List<String> indicators = new ArrayList<String>();

    /**
     * Stays null until setStat is called.
     */
    private List<DruidQueryStat> stat;

    /**
     * The field is final and has no setter, so the filter can be given only at construction, and
     * it may be null.
     */
    private final DruidQueryFilter filter;

    /**
     * 排序
     */
    private DruidQueryOrder order;

    /**
     * Stores startTime and endTime as given, without checking that start comes before end.
     */
    public DruidQueryRequest(String type,  long startTime, long endTime,  List<String> properties, DruidQueryFilter filter) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;

        this.properties = properties;
        this.filter = filter;
    }

    public String getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<String> getProperties() {
        return properties;
    }

    public List<String> getIndicators() {
        return indicators;
    }

    public DruidQueryRange getRange() {
        return range;
    }

    public DruidQueryFilter getFilter() {
        return filter;
    }

    public DruidQueryOrder getOrder() {
        return order;
    }

    public List<DruidQueryStat> getStat() {
        return stat;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProperties(List<String> properties) {
        this.properties = properties;
    }

    public void setIndicators(List<String> indicators) {
        this.indicators = indicators;
    }

    public void setRange(DruidQueryRange range) {
        this.range = range;
    }

    public void setOrder(DruidQueryOrder order) {
        this.order = order;
    }

    public void setStat(List<DruidQueryStat> stat) {
        this.stat = stat;
    }
}
