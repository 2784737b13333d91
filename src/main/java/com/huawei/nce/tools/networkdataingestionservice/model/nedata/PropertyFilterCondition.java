/*
 * Describes one property test in a filter: a name, a value of any type, an operator string and a
 * case flag. The operator defaults to "equal" and the case flag to false.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.nedata;

/**
 * PropertyFilterCondition
 *
 */
public class PropertyFilterCondition {
    private String name;
    /**
     * Declared as Object, so a serializer writes whatever runtime type the caller passes, such as
     * a string or a number.
     */
    private Object value;
    private String operator = "equal";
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

    /**
     * Returns this so that a condition can be built in one chained expression, for example new
     * PropertyFilterCondition().setName(n).setValue(v).
     */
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
