/*
 * Describes one property test inside a Condition: a property name, a value of any type, an
 * operator string and a case-sensitivity flag. Each setter returns this, so calls chain, e.g. new
 * PropertyFilterCondition().setName(n).setValue(v).setOperator("equal").
 */
package com.huawei.nce.tools.networkdataingestionservice.datamodel;

public class PropertyFilterCondition
{
    private String name;
    private Object value;
    /**
     * Unless overridden, a condition uses the "contain" operator and is not case-sensitive.
     */
    private String operator = "contain";
    private Boolean caseSensitive = false;

    public String getName()
    {
        return name;
    }

    public Object getValue()
    {
        return value;
    }

    public String getOperator()
    {
        return operator;
    }

    public Boolean getCaseSensitive()
    {
        return caseSensitive;
    }

    public PropertyFilterCondition setName(String name)
    {
        this.name = name;
        return this;
    }

    public PropertyFilterCondition setValue(Object value)
    {
        this.value = value;
        return this;
    }

    public PropertyFilterCondition setOperator(String operator)
    {
        this.operator = operator;
        return this;
    }

    public PropertyFilterCondition setCaseSensitive(Boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
        return this;
    }
}
