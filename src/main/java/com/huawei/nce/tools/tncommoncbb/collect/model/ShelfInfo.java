/*
 * Holds one shelf's id, logical type, physical type and work mode as strings. The constructor sets
 * every field to an empty string, so a new instance never returns null from a getter. A setter can
 * still store null, because no setter checks its argument.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

public class ShelfInfo
{
    private String shelfId;

    private String logicShelfType;

    private String physicalShelfType;

    private String shelfWorkMode;

    public ShelfInfo()
    {
        // Empty strings instead of null mean that code comparing, concatenating or printing an
        // unfilled shelf gets empty text instead of a NullPointerException.
        this.shelfId = "";
        this.logicShelfType = "";
        this.physicalShelfType = "";
        this.shelfWorkMode = "";
    }

    public void setShelfId(String shelfId)
    {
        this.shelfId = shelfId;
    }

    public void setLogicShelfType(String logicShelfType)
    {
        this.logicShelfType = logicShelfType;
    }

    public void setPhysicalShelfType(String physicalShelfType)
    {
        this.physicalShelfType = physicalShelfType;
    }

    public void setShelfWorkMode(String shelfWorkMode)
    {
        this.shelfWorkMode = shelfWorkMode;
    }

    public String getShelfId()
    {
        return shelfId;
    }

    public String getLogicShelfType()
    {
        return logicShelfType;
    }

    public String getPhysicalShelfType()
    {
        return physicalShelfType;
    }

    public String getShelfWorkMode()
    {
        return shelfWorkMode;
    }
}
