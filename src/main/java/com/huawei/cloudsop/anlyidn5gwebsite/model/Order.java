/*
 * Sort setting holding a type string and a Column to sort on; type is a String, so the codes 1 and
 * 2 arrive as text, not numbers.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * 排序条件
 *
 */
public class Order
{
    /**
     * 排序方式：1 降序， 2 升序
     */
    private String type;

    /**
     * 排序列
     */
    private Column column;

    public String getType()
    {
        return type;
    }

    public Column getColumn()
    {
        return column;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setColumn(Column column)
    {
        this.column = column;
    }
}
