package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * 超门限链路的基础信息
 *
 */
public class OverThresHoldPort
{
    /**
     * 设备ID
     */
    private String neId;

    /**
     * 设备下的接口ID
     */
    private String ifcId;

    /**
     * 超门限接口在链路中的顺序
     */
    private String hopIndex;

    /**
     * 获取设备ID
     *
     * @return neId
     */
    public String getNeId()
    {
        return neId;
    }

    /**
     * 获取设备下的接口ID
     *
     * @return ifcId
     */
    public String getIfcId()
    {
        return ifcId;
    }

    /**
     * 获取超门限接口在链路中的顺序
     *
     * @return hopIndex
     */
    public String getHopIndex()
    {
        // Kept as a String, so ordering by it is lexical. "10" sorts before "2" unless the values
        // are parsed first.
        return hopIndex;
    }

    /**
     * 设置设备ID
     *
     * @param neId 设备ID
     */
    public void setNeId(String neId)
    {
        this.neId = neId;
    }

    /**
     * 设置设备下的接口ID
     *
     * @param ifcId 设备下的接口ID
     */
    public void setIfcId(String ifcId)
    {
        this.ifcId = ifcId;
    }

    /**
     * 设置超门限接口在链路中的顺序
     *
     * @param hopIndex 超门限接口在链路中的顺序
     */
    public void setHopIndex(String hopIndex)
    {
        // Stored as given, with no check that it is numeric or non-negative.
        this.hopIndex = hopIndex;
    }
}
