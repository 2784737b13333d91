/*
 * Holds four string settings for a topology context, gateway type, lsw type, gateway VPN name and
 * service gateway type, bound by Jackson through the fields on input and the getters on output,
 * with unknown keys ignored. All four default to null and are capped at 20480 characters; only
 * gatewayVpnName carries a character pattern.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * TopoContextModel
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TopoContextModel {
    
    /**
     * gatewayType
     */
    @JsonProperty("gatewayType")
    @Size(min = 0, max = 20480)
    @Valid
    private String gatewayType = null;
    
    /**
     * lswType
     */
    @JsonProperty("lswType")
    @Size(min = 0, max = 20480)
    @Valid
    private String lswType = null;
    
    /**
     * gatewayVpnName
     */
    @JsonProperty("gatewayVpnName")
    @Size(min = 0, max = 20480)
    @Pattern(regexp = "[^\\r\\n\"'\\%/;\\^|\\&\\$><\\[\\]\\(\\)]+")
    @Valid
    private String gatewayVpnName = null;
    
    /**
     * serviceGatewayType
     */
    @JsonProperty("serviceGatewayType")
    @Size(min = 0, max = 20480)
    @Valid
    private String serviceGatewayType = null;
    
    /**
     * Get gatewayType
     *
     * @return gatewayType
     */
    @JsonProperty("gatewayType")
    public String getGatewayType() {
        // gatewayType has a length limit only, so any characters, line breaks included, pass
        // validation.
        return gatewayType;
    }
    
    /**
     * Set gatewayType
     *
     * @param gatewayType gatewayType
     */
    public void setGatewayType(String gatewayType) {
        this.gatewayType = gatewayType;
    }
    
    /**
     * Get lswType
     *
     * @return lswType
     */
    @JsonProperty("lswType")
    public String getLswType() {
        // lswType, like gatewayType, is only length-checked.
        return lswType;
    }
    
    /**
     * Set lswType
     *
     * @param lswType lswType
     */
    public void setLswType(String lswType) {
        this.lswType = lswType;
    }
    
    /**
     * Get gatewayVpnName
     *
     * @return gatewayVpnName
     */
    @JsonProperty("gatewayVpnName")
    public String getGatewayVpnName() {
        // gatewayVpnName must match the whole pattern, which forbids CR, LF, quotes and % / ; ^ |
        // & $ > < [ ] ( ); the + rejects an empty string while null still passes, and dots are
        // allowed.
        return gatewayVpnName;
    }
    
    /**
     * Set gatewayVpnName
     *
     * @param gatewayVpnName gatewayVpnName
     */
    public void setGatewayVpnName(String gatewayVpnName) {
        // No check at assignment: a name with a semicolon is stored and only a validation run
        // rejects it.
        this.gatewayVpnName = gatewayVpnName;
    }
    
    /**
     * Get serviceGatewayType
     *
     * @return serviceGatewayType
     */
    @JsonProperty("serviceGatewayType")
    public String getServiceGatewayType() {
        return serviceGatewayType;
    }
    
    /**
     * Set serviceGatewayType
     *
     * @param serviceGatewayType serviceGatewayType
     */
    public void setServiceGatewayType(String serviceGatewayType) {
        // Plain assignment; null clears the value.
        this.serviceGatewayType = serviceGatewayType;
    }
}
