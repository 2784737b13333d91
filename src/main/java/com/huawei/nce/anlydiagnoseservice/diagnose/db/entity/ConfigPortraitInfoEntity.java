/*
 * Mutable holder for one config-portrait row linking a task, an issue and a device to an erroneous
 * config item, with its occurrence time and a root-cause flag. String fields start null, issueId
 * and occurUtc start at 0, and rootCause starts false; the setters store values unchecked.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

/**
 * 画像数据库
 */
public class ConfigPortraitInfoEntity {
    /**
     * 唯一id
     */
    private String id;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 问题id
     */
    private long issueId;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 异常配置项
     */
    private String errorConfig;

    /**
     * 数据产生的时间
     */
    private long occurUtc;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 异常配置是否为根因
     */
    private boolean rootCause;

    public void setId(String id) {
        this.id = id;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorConfig(String errorConfig) {
        this.errorConfig = errorConfig;
    }

    /**
     * Any long is accepted, including 0 or a negative value; this class fixes no unit for the
     * field.
     */
    public void setOccurUtc(long occurUtc) {
        this.occurUtc = occurUtc;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRootCause(boolean rootCause) {
        this.rootCause = rootCause;
    }

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getIssueId() {
        return issueId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getErrorConfig() {
        return errorConfig;
    }

    public long getOccurUtc() {
        return occurUtc;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * The boolean getter uses the isXxx form, so JavaBeans-based tools see a property named
     * rootCause.
     */
    public boolean isRootCause() {
        return rootCause;
    }
}
