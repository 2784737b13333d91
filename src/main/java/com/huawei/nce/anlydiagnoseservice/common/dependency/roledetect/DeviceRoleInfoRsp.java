/*
 * Jackson-bound response body whose data array holds one DeviceRoleInfo per entry. Unknown fields
 * are ignored, and a missing data key leaves the list null.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 从角色识别服务查询设备角色,返回的数据结构
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceRoleInfoRsp {
    private List<DeviceRoleInfo> data;

    public List<DeviceRoleInfo> getData() {
        return data;
    }

    public void setData(List<DeviceRoleInfo> data) {
        this.data = data;
    }
}
