package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.HasUuid;

/**
 * A network element as the service path discovery reads it from the ME inventory: its resource
 * id, name, IP and MAC address, and its role (osRoleName, one of the NeRole names). Two elements
 * are the same element when their resource ids are equal.
 */
public class L2NetworkElement implements HasUuid {
    private String resId;

    private String showName;

    private String ipAddress;

    private String macAddress;

    private String osRoleName;

    @Override
    public String getUuid() {
        return resId;
    }

    @Override
    public void setUuid(String uuid) {
        this.resId = uuid;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getOsRoleName() {
        return osRoleName;
    }

    public void setOsRoleName(String osRoleName) {
        this.osRoleName = osRoleName;
    }

    /**
     * The role named by osRoleName; null when the name is empty or no NeRole.
     */
    @JsonIgnore
    public NeRole getNeRole() {
        if (osRoleName == null) {
            return null;
        }
        try {
            return NeRole.valueOf(osRoleName);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof L2NetworkElement)) {
            return false;
        }
        L2NetworkElement that = (L2NetworkElement) o;
        return resId != null ? resId.equals(that.resId) : that.resId == null;
    }

    @Override
    public int hashCode() {
        return resId != null ? resId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return showName + "(" + resId + ", " + osRoleName + ")";
    }
}
