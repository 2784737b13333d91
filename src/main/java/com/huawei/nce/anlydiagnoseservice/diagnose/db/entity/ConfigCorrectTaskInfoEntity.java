/*
 * Mutable holder for a config-correction task: a String id, a device group id and a creation time,
 * with no defaults and no checks.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

/**
 * 配置校正的任务信息表
 */
public class ConfigCorrectTaskInfoEntity {
    /**
     * 唯一id
     */
    private String id;

    /**
     * 设备组id
     */
    private String deviceGroupId;

    /**
     * 任务创建时间
     */
    private Long createTime;

    public String getId() {
        return id;
    }

    public String getDeviceGroupId() {
        return deviceGroupId;
    }

    /**
     * createTime is a boxed Long, so it is null until set, and auto-unboxing it in that state
     * throws NullPointerException.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDeviceGroupId(String deviceGroupId) {
        this.deviceGroupId = deviceGroupId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
