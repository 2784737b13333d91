/*
 * Describes one table joined to the main table of a DataQuerySelector: its name, its alias, the
 * operator of the join and a list of filter strings. Plain mutable bean.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

public class AssociationTable {

    /**
     * 从表别名
     */
    private String secondaryAlias;
    /**
     * 从表名
     */
    private String secondaryName;
    /**
     * 关联类型
     */
    private String operator;
    /**
     * 数据过滤器
     */
    private List<String> filter;

    public String getSecondaryAlias() {
        return secondaryAlias;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * Filter text here draws its bound values from the owning DataQuerySelector's shared
     * filterValues list.
     */
    public List<String> getFilter() {
        return filter;
    }

    public void setSecondaryAlias(final String secondaryAlias) {
        this.secondaryAlias = secondaryAlias;
    }

    public void setSecondaryName(final String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public void setOperator(final String operator) {
        this.operator = operator;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes show through
     * getFilter; null is accepted.
     */
    public void setFilter(final List<String> filter) {
        this.filter = filter;
    }
}
