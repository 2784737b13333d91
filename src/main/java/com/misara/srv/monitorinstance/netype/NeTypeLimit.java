/*
 * Holds one neTypeLimit element: device identifiers that NeTypeLimitExts joins into a lookup key,
 * plus three limit values kept as strings that are only parsed to integers when NeTypeLimitExts
 * answers a query.
 */
package com.misara.srv.monitorinstance.netype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 *设备级别配置项 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class NeTypeLimit
{
    /**
     * deviceType enters the key only when smallDeviceType or deviceVersion is empty, because with
     * both filled in one of the more specific key shapes is used instead.
     */
    @XmlAttribute(name = "deviceType")
    private String deviceType;
    @XmlAttribute(name = "smallDeviceType")
    private String smallDeviceType;
    /**
     * mainControlBoard enters the key only when smallDeviceType and deviceVersion are also
     * non-empty; otherwise it is ignored.
     */
    @XmlAttribute(name = "mainControlBoard")
    private String mainControlBoard;
    @XmlAttribute(name = "deviceVersion")
    private String deviceVersion;
    /**
     * Stored under the period key 30s.
     */
    @XmlAttribute(name = "thirtySeconds")
    private String thirtySeconds;
    /**
     * Stored under the period key 5min.30s, not 5min.
     */
    @XmlAttribute(name = "fiveMinutes30s")
    private String fiveMinutes30s;
    /**
     * Stored under the period key 5min.
     */
    @XmlAttribute(name = "fiveMinutes5min")
    private String fiveMinutes5min;
    
    public String getDeviceType()
    {
        return deviceType;
    }
    
    public String getSmallDeviceType()
    {
        return smallDeviceType;
    }
    
    public String getMainControlBoard()
    {
        return mainControlBoard;
    }
    
    public String getDeviceVersion()
    {
        return deviceVersion;
    }
    
    public String getThirtySeconds()
    {
        return thirtySeconds;
    }
    
    public String getFiveMinutes30s()
    {
        return fiveMinutes30s;
    }
    
    public String getFiveMinutes5min()
    {
        return fiveMinutes5min;
    }
    
    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }
    
    public void setSmallDeviceType(String smallDeviceType)
    {
        this.smallDeviceType = smallDeviceType;
    }
    
    public void setMainControlBoard(String mainControlBoard)
    {
        this.mainControlBoard = mainControlBoard;
    }
    
    public void setDeviceVersion(String deviceVersion)
    {
        this.deviceVersion = deviceVersion;
    }
    
    public void setThirtySeconds(String thirtySeconds)
    {
        this.thirtySeconds = thirtySeconds;
    }
    
    public void setFiveMinutes30s(String fiveMinutes30s)
    {
        this.fiveMinutes30s = fiveMinutes30s;
    }
    
    public void setFiveMinutes5min(String fiveMinutes5min)
    {
        this.fiveMinutes5min = fiveMinutes5min;
    }
    
}
