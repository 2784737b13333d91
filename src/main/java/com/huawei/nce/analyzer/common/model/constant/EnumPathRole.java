package com.huawei.nce.analyzer.common.model.constant;

/**
 * 业务路径或者流路径角色
 *
 */
public enum EnumPathRole {
    /**
     * 主用
     */
    PRIMARY,
    /**
     * 备用
     */
    BACKUP;
}
