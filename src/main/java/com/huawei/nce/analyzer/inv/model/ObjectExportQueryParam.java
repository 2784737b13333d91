/*
 * Describes which objects an export reads: a resource class name, which the constructor requires,
 * plus optional version, column filter and row filter, all null until set. The row filter is a
 * nested Condition that wraps a list of simple property filter conditions.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;

public class ObjectExportQueryParam {



    // 资源类名
    private String className;

    // 版本
    private String version;

    // 列过滤
    private List<String> columnFilter;

    // 行过滤
    private Condition rowFilter;

    /**
     * Version and both filters stay null after this constructor.
     */
    public ObjectExportQueryParam(String className) {
        this.className = className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setColumnFilter(List<String> columnFilter) {
        this.columnFilter = columnFilter;
    }

    public void setRowFilter(Condition rowFilter) {
        this.rowFilter = rowFilter;
    }

    public String getClassName() {
        return className;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getColumnFilter() {
        return columnFilter;
    }

    public Condition getRowFilter() {
        return rowFilter;
    }

    /**
     * 搜索条件
     */
    public static class Condition {
        /**
         * Package-private, so code in this package can read it without the getter.
         */
        List<PropertyFilterCondition> simple;

        public List<PropertyFilterCondition> getSimple() {
            return simple;
        }

        public void setSimple(List<PropertyFilterCondition> simple) {
            this.simple = simple;
        }

        public Condition(List<PropertyFilterCondition> simple) {
            this.simple = simple;
        }
    }
}
