/*
 * Describes one test on a named property: the property in name is compared with value using
 * operator. Defaults are "equal" and not case-sensitive, and each setter returns this, so a
 * condition is built in one chained expression.
 */
package com.huawei.nce.collector.common.nedata.model;

public class PropertyFilterCondition {
    private String name;
    /**
     * Typed as Object so numbers, strings or other values can be compared; null until setValue.
     */
    private Object value;
    private String operator = EnumPropertyFilterConditionOperator.EQUAL.getValue();
    /**
     * Boxed Boolean starting at false; setCaseSensitive(null) stores null.
     */
    private Boolean caseSensitive = false;

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public String getOperator() {
        return operator;
    }

    public Boolean getCaseSensitive() {
        return caseSensitive;
    }

    public PropertyFilterCondition setName(String name) {
        this.name = name;
        return this;
    }

    public PropertyFilterCondition setValue(Object value) {
        this.value = value;
        return this;
    }

    public PropertyFilterCondition setOperator(String operator) {
        this.operator = operator;
        return this;
    }

    public PropertyFilterCondition setCaseSensitive(Boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
        return this;
    }
}
