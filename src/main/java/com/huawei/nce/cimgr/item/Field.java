package com.huawei.nce.cimgr.item;

/**
 * One column of a script's ORM class: the Java field name (value), its type name (returnType) and
 * its rule ("key" marks the table-index column).
 */
public class Field
{
    private String value;

    private String rule;

    private String returnType;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getRule()
    {
        return rule;
    }

    public String getReturnType()
    {
        return returnType;
    }

    public void setReturnType(String returnType)
    {
        this.returnType = returnType;
    }
}
