/*
 * Two role query modes, each carrying the lowercase string that getType returns, "level" or "num".
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect;

/**
 * 角色查询接口，角色信息查询方式
 *
 */
public enum RolesInfoTypeEnum {
    /**
     * 根据角色级别查询
     */
    LEVEL("level"),

    /**
     * 根据角色枚举查询
     */
    NUM("num");

    private String type;

    RolesInfoTypeEnum(String queryType) {
        this.type = queryType;
    }

    public String getType() {
        return this.type;
    }
}
