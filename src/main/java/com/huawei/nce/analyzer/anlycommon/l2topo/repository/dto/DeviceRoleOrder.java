package com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 设备角色顺序: one role of the device role order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceRoleOrder {
    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
