/*
 * Describes a network element record as a DbResource with IP, MAC, display name, source and
 * dynamic collection status, each read from a snake_case JSON key. The uuid comes from the
 * DbResource base, and getResourceName reports the fixed type "ME" for every instance.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DbResource;

public class VirtualNe extends DbResource
{
    @JsonProperty("ip_addr")
    private String ip;

    @JsonProperty("mac_address")
    private String mac;

    /**
     * The JSON key "showname" fills the field that the getName and setName accessors expose.
     */
    @JsonProperty("showname")
    private String name;

    @JsonProperty("source")
    private String source;

    @JsonProperty("dynamic_col_status")
    private String dynamicCollectStatus;

    /**
     * Constant result, so every VirtualNe reports the same resource name whatever its fields hold.
     */
    @Override
    public String getResourceName()
    {
        return "ME";
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("VirtualNe [uuid=");
        sb.append(getUuid());
        sb.append(", ip=");
        sb.append(ip);
        sb.append(", mac=");
        sb.append(mac);
        sb.append(", name=");
        sb.append(name);
        sb.append(", source=");
        sb.append(source);
        sb.append(']');
        return sb.toString();
    }

    public String getIp()
    {
        return ip;
    }

    public String getMac()
    {
        return mac;
    }

    public String getName()
    {
        return name;
    }

    public String getSource()
    {
        return source;
    }

    public String getDynamicCollectStatus()
    {
        return dynamicCollectStatus;
    }

    @JsonProperty("ip_addr")
    public void setIp(final String ip)
    {
        this.ip = ip;
    }

    @JsonProperty("mac_address")
    public void setMac(final String mac)
    {
        this.mac = mac;
    }

    @JsonProperty("showname")
    public void setName(final String name)
    {
        this.name = name;
    }

    @JsonProperty("source")
    public void setSource(final String source)
    {
        this.source = source;
    }

    @JsonProperty("dynamic_col_status")
    public void setDynamicCollectStatus(String dynamicCollectStatus)
    {
        this.dynamicCollectStatus = dynamicCollectStatus;
    }
}
