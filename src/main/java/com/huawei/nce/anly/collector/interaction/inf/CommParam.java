/*
 * Carries a device's product name, version, vendor, management IP, uuid and type, plus
 * per-protocol parameters keyed by ProtocolType. String fields start as empty strings, so their
 * getters return "" rather than null unless a setter stores null.
 */
package com.huawei.nce.anly.collector.interaction.inf;

import com.huawei.nce.anly.collector.modelsupt.model.ProtocolType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CommParam {
    private static final String SPC = "SPC";
    private String productName = "";
    private String productVersion = "";
    private String vendorName = "";
    private String manageIp = "";

    private String uuid = "";

    private String type = "";
    /**
     * Stays null until addProtElement or setProtocolMap runs, so getProtocolMap can return null.
     */
    private Map<ProtocolType, Object> protocolMap;

    /**
     * Cuts the version at the first SPC: V100R001C00SPC200 becomes V100R001C00, and a value
     * starting with SPC becomes empty; a null argument throws NullPointerException.
     */
    public void setProductVersion(String productVersion) {
        int idx = productVersion.indexOf(SPC);
        if (0 <= idx) {
            this.productVersion = productVersion.substring(0, idx);
        } else {
            this.productVersion = productVersion;
        }
    }

    public String getUUid() {
        return uuid;
    }

    public void setUUid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Creates the map on first use; a second call with the same protocol replaces the earlier
     * parameter.
     */
    public void addProtElement(ProtocolType prot, Object param) {
        if (null == protocolMap) {
            protocolMap = new HashMap<>();
        }
        protocolMap.put(prot, param);
    }

    @Override
    public String toString() {
        // Built by reflection, so every field, including the protocol map's contents, appears in
        // the output.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    public void clearProtocolMap() {
        if (null == protocolMap) {
            return;
        }
        protocolMap.clear();
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductVersion() {
        return productVersion;
    }


    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getManageIp() {
        return manageIp;
    }

    public void setManageIp(String manageIp) {
        this.manageIp = manageIp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<ProtocolType, Object> getProtocolMap() {
        return protocolMap;
    }

    /**
     * Stores the given map itself, so later addProtElement or clearProtocolMap calls change the
     * caller's map.
     */
    public void setProtocolMap(Map<ProtocolType, Object> protocolMap) {
        this.protocolMap = protocolMap;
    }
}
