/*
 * Jackson-bound record of one device's role. Unknown JSON fields are ignored, and because every
 * field is a reference type, any field absent from the JSON stays null.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 角色信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceRoleInfo {
    private String resInsId;
    private String role;
    private Integer level;
    private Long updateTimestamp;

    public String getResInsId() {
        return resInsId;
    }

    public String getRole() {
        return role;
    }

    public Integer getLevel() {
        return level;
    }

    /**
     * Returns null when the JSON had no updateTimestamp.
     */
    public Long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setResInsId(String resInsId) {
        this.resInsId = resInsId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setUpdateTimestamp(Long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
