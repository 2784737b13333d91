/*
 * Jackson-bound response body that holds the role entries under the JSON key allRoleInfos as
 * RoleInfoDto objects. The field and setter annotations bind that same key, and unknown fields are
 * ignored.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 从角色识别服务查询角色信息,返回的数据结构
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RolesInfoResponse {
    @JsonProperty("allRoleInfos")
    private List<RoleInfoDto> allRoleInfos;

    public List<RoleInfoDto> getAllRoleInfos() {
        return allRoleInfos;
    }

    @JsonProperty("allRoleInfos")
    public void setAllRoleInfos(List<RoleInfoDto> allRoleInfos) {
        this.allRoleInfos = allRoleInfos;
    }
}
