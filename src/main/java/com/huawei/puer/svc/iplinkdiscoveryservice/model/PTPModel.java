package com.huawei.puer.svc.iplinkdiscoveryservice.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Port record. It has getUuid but does not implement HasUuid, and it defines no equals or
 * hashCode, so maps and sets compare instances by identity.
 */
public class PTPModel {

    /**
     * JSON names are set on both the field and the setter; the getters follow the field name.
     */
    @JsonProperty("id")
    private String uuid;
    @JsonProperty("ip_mask")
    private String ipMask;
    @JsonProperty("ip_addr")
    private String ipAddr;
    /**
     * Speed is kept as a string as received; nothing here parses or checks it.
     */
    @JsonProperty("speed")
    private String speed;
    /**
     * showname, endtype and meid also carry fastjson names; ip_mask, ip_addr, mac_address and the
     * rest have Jackson names only, so fastjson names those from the getters, e.g. ipMask.
     */
    @JsonProperty("showname")
    @JSONField(name = "showname")
    private String ptpShowName;
    @JsonProperty("endtype")
    @JSONField(name = "endtype")
    private String ptpEndType;
    @JsonProperty("type")
    private String type;
    /**
     * This key is vlanId, while Arp uses vlanid; a payload sending vlanid will not set this field.
     */
    @JsonProperty("vlanId")
    private String vlanId;
    @JsonProperty("meid")
    @JSONField(name = "meid")
    private String ptpMeId;
    @JsonProperty("mac_address")
    private String macAddress;
    @JsonProperty("source")
    private String source;

    /**
    * Reflection-based string of all fields.
    * @return string form of this object
    * @see java.lang.Object#toString()
    */
    @Override
    public String toString() {
        // Lists every field by reflection, nulls included; PTPEntity replaces this with a short
        // label.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
    * Getter method For property <tt>uuid</tt>.
    * 
    * @return property value of uuid
    */
    public String getUuid() {
        return uuid;
    }

    /**
    * Getter method For property <tt>ipMask</tt>.
    * 
    * @return property value of ipMask
    */
    public String getIpMask() {
        return ipMask;
    }

    /**
    * Getter method For property <tt>ipAddr</tt>.
    * 
    * @return property value of ipAddr
    */
    public String getIpAddr() {
        return ipAddr;
    }

    /**
    * Getter method For property <tt>speed</tt>.
    * 
    * @return property value of speed
    */
    public String getSpeed() {
        return speed;
    }

    /**
    * Getter method For property <tt>ptpShowName</tt>.
    * 
    * @return property value of ptpShowName
    */
    public String getPtpShowName() {
        return ptpShowName;
    }

    /**
    * Getter method For property <tt>ptpEndType</tt>.
    * 
    * @return property value of ptpEndType
    */
    public String getPtpEndType() {
        return ptpEndType;
    }

    /**
    * Getter method For property <tt>type</tt>.
    * 
    * @return property value of type
    */
    public String getType() {
        return type;
    }

    /**
    * Getter method for property <tt>vlanId</tt>.
    * 
    * @return property value of vlanId
    */
    public String getVlanId() {
        return vlanId;
    }

    /**
    * Getter method for property <tt>ptpMeId</tt>.
    * 
    * @return property value of ptpMeId
    */
    public String getPtpMeId() {
        return ptpMeId;
    }

    /**
    * Getter method for property <tt>macAddress</tt>.
    * 
    * @return property value of macAddress
    */
    public String getMacAddress() {
        return macAddress;
    }

    /**
    * Getter method for property <tt>source</tt>.
    * 
    * @return property value of source
    */
    public String getSource() {
        return source;
    }

    /**
    * Setter method for property <tt>uuid</tt>.
    * 
    * @param uuid value to be assigned to property uuid
    */
    @JsonProperty("id")
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
    * Setter method For property <tt>ipMask</tt>.
    * 
    * @param ipMask value to be assigned to property ipMask
    */
    @JsonProperty("ip_mask")
    public void setIpMask(String ipMask) {
        this.ipMask = ipMask;
    }

    /**
    * Setter method For property <tt>ipAddr</tt>.
    * 
    * @param ipAddr value to be assigned to property ipAddr
    */
    @JsonProperty("ip_addr")
    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    /**
    * Setter method For property <tt>speed</tt>.
    * 
    * @param speed value to be assigned to property speed
    */
    @JsonProperty("speed")
    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
    * Setter method for property <tt>ptpShowName</tt>.
    * 
    * @param ptpShowName value to be assigned to property ptpShowName
    */
    @JsonProperty("showname")
    public void setPtpShowName(String ptpShowName) {
        this.ptpShowName = ptpShowName;
    }

    /**
    * Setter method for property <tt>ptpEndType</tt>.
    * 
    * @param ptpEndType value to be assigned to property ptpEndType
    */
    @JsonProperty("endtype")
    public void setPtpEndType(String ptpEndType) {
        this.ptpEndType = ptpEndType;
    }

    /**
    * Setter method For property <tt>type</tt>.
    * 
    * @param type value to be assigned to property type
    */
    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    /**
    * Setter method for property <tt>vlanId</tt>.
    * 
    * @param vlanId value to be assigned to property vlanId
    */
    @JsonProperty("vlanId")
    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }

    /**
    * Setter method for property <tt>ptpMeId</tt>.
    * 
    * @param ptpMeId value to be assigned to property ptpMeId
    */
    @JsonProperty("meid")
    public void setPtpMeId(String ptpMeId) {
        this.ptpMeId = ptpMeId;
    }

    /**
    * Setter method for property <tt>macAddress</tt>.
    * 
    * @param macAddress value to be assigned to property macAddress
    */
    @JsonProperty("mac_address")
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
    * Setter method for property <tt>source</tt>.
    * 
    * @param source value to be assigned to property source
    */
    @JsonProperty("source")
    public void setSource(String source) {
        this.source = source;
    }

}
