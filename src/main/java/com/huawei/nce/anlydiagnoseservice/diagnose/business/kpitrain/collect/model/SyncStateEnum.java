/*
 * Lists the sync states a device can have, each paired with the lower-case string that getVal
 * returns, e.g. NEW gives "new".
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model;

/**
 * 设备状态
 *
 */
public enum SyncStateEnum {
    /**
     * 已删除
     */
    DELETED("deleted"),

    /**
     * 新增
     */
    NEW("new"),

    /**
     * 未改变
     */
    UNCHANGED("unchanged");

    private String val;

    SyncStateEnum(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
