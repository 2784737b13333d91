/*
 * Holds port traffic values with the current period time and task start time. The two Date fields
 * are cloned on every get and set, so callers never share a mutable Date with this object. The
 * traffic map, by contrast, is stored and returned as the same reference.
 */
package com.huawei.nce.unic.output.model;

import java.util.Date;
import java.util.Map;

/**
 * <p>
 * Description: 端口流量配置
 * </p>
 */
public class PortTrafficConfig
{
    /**
     * The fields are package-private, so code in the same package can bypass the cloning
     * accessors.
     */
    Map<String, String> portTraffic;
    
    Date currentPeriodTime;
    
    Date startTaskTime;
    
    /**
     * getCurrentPeriodTime
     *
     * @return Date
     */
    public Date getCurrentPeriodTime()
    {
        if (null == currentPeriodTime)
        {
            return null;
        }
        // Returns a copy, so changing the returned Date leaves the stored value unchanged.
        return (Date) (currentPeriodTime.clone());
    }
    
    /**
     * setStartTaskTime
     *
     * @param startTaskTime Date
     */
    public void setStartTaskTime(Date startTaskTime)
    {
        if (null == startTaskTime)
        {
            this.startTaskTime = null;
        }
        else
        {
            // Stores a copy, so later changes to the caller's Date do not affect this object.
            this.startTaskTime = (Date) (startTaskTime.clone());
        }
    }
    
    /**
     * setCurrentPeriodTime
     *
     * @param currentPeriodTime Date
     */
    public void setCurrentPeriodTime(Date currentPeriodTime)
    {
        if (null == currentPeriodTime)
        {
            this.currentPeriodTime = null;
        }
        else
        {
            this.currentPeriodTime = (Date) (currentPeriodTime.clone());
        }
    }
    
    /**
     * getStartTaskTime
     *
     * @return Date
     */
    public Date getStartTaskTime()
    {
        if (null == startTaskTime)
        {
            return null;
        }
        return (Date) (startTaskTime.clone());
    }
    
    /**
     * getPortTraffic
     *
     * @return Map
     */
    public Map<String, String> getPortTraffic()
    {
        return portTraffic;
    }
    
    /**
     * setPortTraffic
     *
     * @param portTraffic Map
     */
    public void setPortTraffic(Map<String, String> portTraffic)
    {
        // Keeps the caller's map reference, so changes made through either side are shared.
        this.portTraffic = portTraffic;
    }
}
