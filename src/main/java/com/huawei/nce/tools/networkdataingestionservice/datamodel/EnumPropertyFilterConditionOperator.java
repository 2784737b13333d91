/*
 * Defines filter operator strings. The only constant yields "equal", while PropertyFilterCondition
 * defaults to "contain", which is not listed here.
 */
package com.huawei.nce.tools.networkdataingestionservice.datamodel;

public enum EnumPropertyFilterConditionOperator
{
    EQUAL("equal");

    private String value;

    EnumPropertyFilterConditionOperator(String enumValue)
    {
        value = enumValue;
    }

    public String getValue()
    {
        return value;
    }
}
