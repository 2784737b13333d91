/*
 * Holds two int fields whose accessors keep the field spelling, as in getiFITPtn; nothing limits
 * their range, and both read 0 until a setter runs.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * IFIT相关属性
 *
 */
public class IFIT
{
    /**
     * 是否支持PTN性能监控
     */
    private int iFITPtn;

    /**
     * 是否支持接入层性能监控
     */
    private int iFITIpran;

    public int getiFITPtn()
    {
        return iFITPtn;
    }

    public void setiFITPtn(int iFITPtn)
    {
        this.iFITPtn = iFITPtn;
    }

    public int getiFITIpran()
    {
        return iFITIpran;
    }

    public void setiFITIpran(int iFITIpran)
    {
        this.iFITIpran = iFITIpran;
    }
}
