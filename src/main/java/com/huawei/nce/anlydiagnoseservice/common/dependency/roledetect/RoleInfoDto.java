/*
 * Jackson-bound pair of a role name and its integer value, used as one entry of the allRoleInfos
 * list in RolesInfoResponse. Unknown JSON fields are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 角色信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleInfoDto {

    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 角色信息值
     */
    private Integer roleValue;

    public String getRoleName() {
        return roleName;
    }

    /**
     * Boxed, so it is null when the JSON omits roleValue.
     */
    public Integer getRoleValue() {
        return roleValue;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleValue(Integer roleValue) {
        this.roleValue = roleValue;
    }
}
