/*
 * Carries three settings for a source query: whether filtering is needed, a query identification
 * and an inventory model name. Before the setters run, the flag is false and both strings are
 * null.
 */
package com.huawei.nce.tools.networkdataingestionservice.datamodel;

public class IvnResSourceParam
{
    /**
     * These three fields have package access, so code in this package can read or write them
     * without going through the accessors.
     */
    boolean isNeedFilter;
    String queryIdentification;
    String inventoryModelName;

    public void setNeedFilter(boolean needFilter)
    {
        this.isNeedFilter = needFilter;
    }

    public void setQueryIdentification(String queryIdentification)
    {
        this.queryIdentification = queryIdentification;
    }

    public void setInventoryModelName(String inventoryModelName)
    {
        this.inventoryModelName = inventoryModelName;
    }

    public boolean isNeedFilter()
    {
        return isNeedFilter;
    }

    public String getQueryIdentification()
    {
        return queryIdentification;
    }

    public String getInventoryModelName()
    {
        return inventoryModelName;
    }
}
