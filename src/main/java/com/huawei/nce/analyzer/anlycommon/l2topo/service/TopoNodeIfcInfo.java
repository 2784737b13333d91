/*
 * Interface of a topology node: id, name and owning device id. Equality and hash use only ifcId,
 * so two instances with the same id but different names or devices are equal. The setters are
 * package-private; the factory sets deviceId to the owning node's id.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.service;

import lombok.EqualsAndHashCode;

/**
 * Description: Interface Id and name to describe a node's interface.
 */
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class TopoNodeIfcInfo {
    @EqualsAndHashCode.Include
    private String ifcId;
    private String ifcName;

    private String deviceId;

    public String getIfcId() {
        return ifcId;
    }

    public String getIfcName() {
        return ifcName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    void setIfcId(String ifcId) {
        this.ifcId = ifcId;
    }

    void setIfcName(String ifcName) {
        this.ifcName = ifcName;
    }

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
