/*
 * Jackson response wrapper whose data field receives a list of DeviceRoleOrder entries; JSON
 * properties not declared here are ignored.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceRoleOrderRsp {
    List<DeviceRoleOrder> data;

    public List<DeviceRoleOrder> getData() {
        return data;
    }

    public void setData(List<DeviceRoleOrder> data) {
        this.data = data;
    }
}
