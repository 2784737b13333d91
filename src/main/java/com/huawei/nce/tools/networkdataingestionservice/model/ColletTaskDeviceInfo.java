/*
 * Per-device row for a collect task. It holds the device's identity (name, key, id, IP), its type
 * and version, and the collect time, status and cost time. Every field, time and cost included, is
 * a String, so the format and any numeric meaning are decided by whoever fills it. Getters and
 * setters just read and write, with no checks.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

/**
 * 采集任务信息
 *
 */

public class ColletTaskDeviceInfo {
    /**
     * 设备名称
     */
    private String neName;

    /**
     * 设备主键
     */
    private String neUuId;

    /**
     * 设备ID，填写设备名称或IP地址。
     */
    private String neId;

    /**
     * Ne IP地址。
     */
    private String ipAddress;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 设备版本
     */
    private String deviceVersion;

    /**
     * 采集时间
     */
    private String collectTime;

    /**
     * 采集状态
     */
    private String status;

    /**
     * 采集耗时
     */
    private String costTime;

    public String getNeName() { return neName; }

    public String getNeUuId() { return neUuId; }

    public String getNeId() { return neId; }

    public String getIpAddress() { return ipAddress; }

    public String getDeviceType() { return deviceType; }

    public String getDeviceVersion() { return deviceVersion; }

    public String getCollectTime() { return collectTime; }

    public String getStatus() { return status; }

    public String getCostTime() { return costTime; }

    public void setNeName(String param) { this.neName = param; }

    public void setNeUuId(String param) { this.neUuId = param; }

    public void setNeId(String param) { this.neId = param;        }

    public void setIpAddress(String param) { this.ipAddress = param; }

    public void setDeviceType(String param) { this.deviceType = param; }

    public void setDeviceVersion(String param) { this.deviceVersion = param; }

    public void setCollectTime(String param) { this.collectTime = param; }

    /**
     * Status here is free text, not a CollectStatusEnum, so no value check applies.
     */
    public void setStatus(String param) { this.status = param; }

    /**
     * Cost time is stored exactly as given; this class fixes no unit for it.
     */
    public void setCostTime(String param) { this.costTime = param; }

}
