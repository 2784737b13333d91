/*
 * Maps one VRRP record whose snake_case JSON keys, such as "if_index" and "oper_master_ip_addr",
 * are bound to camelCase fields through @JsonProperty on both fields and setters. Jackson treats a
 * field rename as applying to the whole property, so the plain getters write the same snake_case
 * keys on output. Every value is kept as a String, including the interface index and virtual
 * router id, so any numeric comparison needs explicit parsing by the caller.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VRRP
{
    @JsonProperty("id")
    private String id;
    /**
     * The key "meid" fills meId; getMeId shares this renamed property, so serialized output also
     * uses "meid" and not "meId".
     */
    @JsonProperty("meid")
    private String meId;
    @JsonProperty("if_index")
    private String ifIndex;
    /**
     * The virtual router id is stored as text, so "01" and "1" count as different values when
     * compared as strings.
     */
    @JsonProperty("vrrp_oper_vrid")
    private String vrrpOperVrid;
    @JsonProperty("virtual_mac_addr")
    private String virtualMacAddr;
    /**
     * Operational state is kept as the raw string from the record, with no mapping to an enum.
     */
    @JsonProperty("oper_state")
    private String operState;
    @JsonProperty("oper_master_ip_addr")
    private String operMasterIpAddr;
    @JsonProperty("port_id")
    private String portId;
    
    public String getId()
    {
        return id;
    }
    
    public String getMeId()
    {
        return meId;
    }
    
    public String getIfIndex()
    {
        return ifIndex;
    }
    
    public String getVrrpOperVrid()
    {
        return vrrpOperVrid;
    }
    
    public String getVirtualMacAddr()
    {
        return virtualMacAddr;
    }
    
    public String getOperState()
    {
        return operState;
    }
    
    public String getOperMasterIpAddr()
    {
        return operMasterIpAddr;
    }
    
    public String getPortId()
    {
        return portId;
    }

    @JsonProperty("id")
    public void setId(String id)
    {
        this.id = id;
    }
    
    @JsonProperty("meid")
    public void setMeId(String meId)
    {
        this.meId = meId;
    }
    
    @JsonProperty("if_index")
    public void setIfIndex(String ifIndex)
    {
        this.ifIndex = ifIndex;
    }
    
    @JsonProperty("vrrp_oper_vrid")
    public void setVrrpOperVrid(String vrrpOperVrid)
    {
        this.vrrpOperVrid = vrrpOperVrid;
    }
    
    @JsonProperty("virtual_mac_addr")
    public void setVirtualMacAddr(String virtualMacAddr)
    {
        this.virtualMacAddr = virtualMacAddr;
    }
    
    @JsonProperty("oper_state")
    public void setOperState(String operState)
    {
        this.operState = operState;
    }
    
    @JsonProperty("oper_master_ip_addr")
    public void setOperMasterIpAddr(String operMasterIpAddr)
    {
        this.operMasterIpAddr = operMasterIpAddr;
    }
    
    @JsonProperty("port_id")
    public void setPortId(String portId)
    {
        this.portId = portId;
    }
    
}
