/*
 * Carries each part of a generic query as a mutable bean: the columns, the main table and its
 * alias, the filter text with its bound values, the grouping, the having condition, the ordering,
 * paging, data ranges and joined tables. DataQueryMapper takes the same instance for the row fetch
 * and for the total count. The filter, the having condition and the join filters all draw on one
 * value list by index.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.ArrayList;
import java.util.List;

/**
 *  数据查询条件类
 */
public class DataQuerySelector {

    /**
     * 排除重复行
     */
    private boolean enableDistinct;
    /**
     * 主表字段
     * 当前查询服务需根据列别名进行解析，列别名固定格式：表别名.列名
     */
    private List<String> cloums;
    /**
     * 主表表名
     */
    private String tableName;
    /**
     * 主表表别名
     */
    private String masterAlias;
    /**
     * 过滤字符串
     */
    private String filterMapper;
    /**
     * The values of the filter, the having condition and the joined tables' filters: their text
     * names the i-th value as #{filterValues[i]}, and it is bound as a parameter.
     */
    private final List<Object> filterValues = new ArrayList<>();
    /**
     * 分组条件
     */
    private List<String> groupBys;
    /**
     * 聚合列的过滤条件
     */
    private String having;
    /**
     * 查询排序条件
     */
    private List<Order> orders;
    /**
     * 查询结果分页信息
     */
    private PageInfo pageInfo;
    /**
     * 查询结果范围信息
     */
    private DataRanges dataRanges;
    /**
     * 关联的其他表
     */
    private List<AssociationTable> assocTables;
    /**
     * Defaults to false, so duplicate rows are kept unless this is switched on.
     */
    public boolean isEnableDistinct() {
        return enableDistinct;
    }

    public List<String> getCloums() {
        return cloums;
    }

    public String getTableName() {
        return tableName;
    }

    public String getMasterAlias() {
        return masterAlias;
    }

    public String getFilterMapper() {
        return filterMapper;
    }

    /**
     * This list is created with the object and has no setter. Callers append to this live list,
     * and the position of each value must match the #{filterValues[i]} reference in the text;
     * adding values in another order binds the wrong ones.
     */
    public List<Object> getFilterValues() {
        return filterValues;
    }

    public List<String> getGroupBys() {
        return groupBys;
    }

    public String getHaving() {
        return having;
    }

    public List<Order> getOrders() {
        return orders;
    }

    /**
     * Null until setPageInfo is called; PageInfo.getPageInfo builds one from a page size and a
     * page number.
     */
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public DataRanges getDataRanges() {
        return dataRanges;
    }

    public List<AssociationTable> getAssocTables() {
        return assocTables;
    }

    public void setEnableDistinct(final boolean enableDistinct) {
        this.enableDistinct = enableDistinct;
    }

    public void setCloums(final List<String> cloums) {
        this.cloums = cloums;
    }

    public void setTableName(final String tableName) {
        this.tableName = tableName;
    }

    public void setMasterAlias(final String masterAlias) {
        this.masterAlias = masterAlias;
    }

    /**
     * Any value this text refers to must be appended to getFilterValues at the index the text
     * names.
     */
    public void setFilterMapper(final String filterMapper) {
        this.filterMapper = filterMapper;
    }

    public void setGroupBys(final List<String> groupBys) {
        this.groupBys = groupBys;
    }

    /**
     * The having text shares the filterValues index space with the filter and the join filters, so
     * its placeholders must use indices the others do not take.
     */
    public void setHaving(final String having) {
        this.having = having;
    }

    public void setOrders(final List<Order> orders) {
        this.orders = orders;
    }

    /**
     * For example, PageInfo.getPageInfo(20, 3) stores limit 20 and offset 40, which skips the
     * first two pages.
     */
    public void setPageInfo(final PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setDataRanges(final DataRanges dataRanges) {
        this.dataRanges = dataRanges;
    }

    public void setAssocTables(final List<AssociationTable> assocTables) {
        this.assocTables = assocTables;
    }
}
