/*
 * Holds three integer values, phyID, slotID and cpType, which are set and read through plain
 * accessors; each stays 0 until it is set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

public class PfmMonModel
{
    private int phyID;

    private int slotID;

    private int cpType;

    @Override
    public String toString()
    {
        // With phyID 1, slotID 3 and cpType 0 this gives {phyID:1, slotID:3, cpType:0}.
        return "{" + "phyID:" + phyID + ", slotID:" + slotID + ", cpType:" + cpType + '}';
    }

    public int getPhyID()
    {
        return phyID;
    }

    public int getSlotID()
    {
        return slotID;
    }

    public int getCpType()
    {
        return cpType;
    }

    public void setPhyID(int phyID)
    {
        this.phyID = phyID;
    }

    public void setSlotID(int slotID)
    {
        this.slotID = slotID;
    }

    public void setCpType(int cpType)
    {
        this.cpType = cpType;
    }
}
