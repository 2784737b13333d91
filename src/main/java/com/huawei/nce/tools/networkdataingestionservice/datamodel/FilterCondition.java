/*
 * Wraps a single Condition under the name filter, which stays null until setFilter is called.
 */
package com.huawei.nce.tools.networkdataingestionservice.datamodel;

public class FilterCondition
{
    private Condition filter;

    public Condition getFilter()
    {
        return filter;
    }

    public void setFilter(Condition filter)
    {
        this.filter = filter;
    }
}
