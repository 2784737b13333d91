/*
 * Response wrapper that maps the JSON data array onto DeviceRole objects and ignores any
 * properties this class does not declare.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceRoleRsp {
    private List<DeviceRole> data;

    public List<DeviceRole> getData() {
        return data;
    }

    public void setData(List<DeviceRole> data) {
        this.data = data;
    }
}
