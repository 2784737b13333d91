/*
 * Holds one port's cached traffic sample, which CalculatePortRateUtil fills: the port id, a
 * collect time in epoch milliseconds taken as the midpoint of a device read, the reading scaled by
 * the unit divisor, and a speed derived from two readings ten seconds apart. The port type is read
 * back when the device is queried, and no field is validated.
 */
package com.huawei.nce.anscript.model.traffic;

import com.huawei.nce.cimgr.PortType;

import java.math.BigInteger;

/**
 * 端口流量缓存信息的模型类
 *
 */
public class PortTrafficCollectinfo 
{
    /**
     * 端口ID
     */
    private String portId;
    
    /**
     * 端口类型
     */
    private PortType portType;
    
    /**
     * 收集第一次的时间
     */
    private long collectTime;
    
    /**
     * 第一次收集的流量数据
     */
    private BigInteger strTraffic;
    
    /**
     * 端口速率
     */
    private long speed;
    
    /**
     * 线路速率
     */
    private Long rate = 0L;
    
    public String getPortId()
    {
        return portId;
    }

    public PortType getPortType()
    {
        return portType;
    }

    public long getCollectTime()
    {
        return collectTime;
    }

    public BigInteger getStrTraffic() 
    {
        return strTraffic;
    }

    public long getSpeed() 
    {
        return speed;
    }

    /**
     * Starts at 0L, but setRate accepts null, so a caller that unboxes this value must handle
     * null.
     */
    public Long getRate()
    {
        return rate;
    }

    public void setPortId(String portId) 
    {
        this.portId = portId;
    }

    public void setPortType(PortType portType) 
    {
        this.portType = portType;
    }

    public void setCollectTime(long collectTime) 
    {
        this.collectTime = collectTime;
    }

    public void setStrTraffic(BigInteger strTraffic) 
    {
        this.strTraffic = strTraffic;
    }

    public void setSpeed(long speed) 
    {
        this.speed = speed;
    }

    public void setRate(Long rate) 
    {
        this.rate = rate;
    }
}
