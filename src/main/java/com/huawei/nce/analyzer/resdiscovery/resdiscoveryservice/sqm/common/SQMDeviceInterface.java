/*
 * Abstract base for a device interface record holding an id, name, IP address, derived IPv4
 * network address, interface type and tags, with each subclass supplying the owning device.
 * Setting the IP address recomputes the network address. Equality and hashing rest on the id
 * alone.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashSet;
import java.util.Set;

public abstract class SQMDeviceInterface
{
    private long id;
    
    private String name;
    
    private SQMIPAddress ipAddr;
    
    /**
     * Stays -1 until an IP address is set, or until calculateNetAddr runs while one is present.
     */
    private long netAddr = -1L;
    
    private SQMEnumInterfaceType ifType = SQMEnumInterfaceType.TRUNK_IF;
    
    private Set<String> tags = new HashSet<>();
    
    public void setIpAddr(SQMIPAddress ipAddrPara)
    {
        this.ipAddr = ipAddrPara;
        
        // A null address keeps the earlier network address instead of resetting it to -1.
        if(null != ipAddr)
        {
            calculateNetAddr();
        }
    }
    
    public void calculateNetAddr()
    {
        if(null != ipAddr)
        {
            netAddr = ipAddr.getIPv4NetAddr();
        }
    }
    
    /**
     * Left out of Jackson serialisation; each subclass decides which device owns the interface.
     */
    @JsonIgnore
    public abstract SQMDevice getDevice();
    
    /**
     * Two interfaces are equal when their ids match, whatever their name, address or concrete
     * subclass; hashCode uses the same id, so the two stay consistent in sets and maps.
     */
    @Override
    public boolean equals(Object that)
    {
        if(null != that)
        {
            if(!(that instanceof SQMDeviceInterface))
            {
                return false;
            }
            SQMDeviceInterface thatIf = (SQMDeviceInterface)that;
            return this.getId() == thatIf.getId();
        }
        return false;
    }
    
    @Override
    public int hashCode()
    {
        return (Long.valueOf(id)).hashCode();
    }
    
    public long getId()
    {
        return id;
    }
    
    public String getName()
    {
        return name;
    }
    
    public SQMIPAddress getIpAddr()
    {
        return ipAddr;
    }
    
    public long getNetAddr()
    {
        return netAddr;
    }
    
    public SQMEnumInterfaceType getIfType()
    {
        return ifType;
    }
    
    public Set<String> getTags()
    {
        return tags;
    }
    
    public void setId(long id)
    {
        this.id = id;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setNetAddr(long netAddr)
    {
        this.netAddr = netAddr;
    }
    
    public void setIfType(SQMEnumInterfaceType ifType)
    {
        this.ifType = ifType;
    }
    
    public void setTags(Set<String> tags)
    {
        this.tags = tags;
    }
}
