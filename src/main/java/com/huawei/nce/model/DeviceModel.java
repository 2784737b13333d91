/*
 * Serializable bean describing one network device: type, name, IP, numeric id, group, vendor, role
 * and several version strings. Setters store values as given with no checks. groupName,
 * coBelongsTo and versionPatch start as empty strings, deviceId starts at 0, and every other field
 * stays null until set.
 */
package com.huawei.nce.model;

import java.io.Serializable;

public class DeviceModel implements Serializable {
    /**
     * Fixed stream id so serialized instances stay readable after recompiling; changing it makes
     * older serialized data fail with InvalidClassException on reading.
     */
    private static final long serialVersionUID = -8000657590971562540L;

    // 主机类型
    private String deviceType;

    // 设备版本信息
    private String deviceVersion;

    // 主机名称
    private String deviceName;

    // 设备IP
    private String deviceIP;

    // 设备id
    private int deviceId;

    // 组名称
    private String groupName = "";

    // 台框槽
    private String coBelongsTo = "";

    // 组id
    private String groupId;

    // 设备所属厂商
    private String vendor;

    // 网元角色
    private String neRole;

    // 设备的软件版本号
    private String version;

    // 设备的VRBD版本
    private String versionVrbd;

    // 设备的补丁版本号
    private String versionPatch = "";

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * deviceVersion and version are separate fields; setting one never updates the other.
     */
    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    /**
     * An unset id reads as 0, so 0 cannot tell an unset device from one whose id is 0.
     */
    public int getDeviceId() {
        return deviceId;
    }

    /**
     * Returns an empty string rather than null until a caller explicitly sets null.
     */
    public String getGroupName() {
        return groupName;
    }

    public String getCoBelongsTo() {
        return coBelongsTo;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getVendor() {
        return vendor;
    }

    public String getNeRole() {
        return neRole;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Unlike versionPatch, versionVrbd has no default and reads null until set.
     */
    public String getVersionVrbd() {
        return versionVrbd;
    }

    public String getVersionPatch() {
        return versionPatch;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setCoBelongsTo(String coBelongsTo) {
        this.coBelongsTo = coBelongsTo;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setNeRole(String neRole) {
        this.neRole = neRole;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionVrbd(String versionVrbd) {
        this.versionVrbd = versionVrbd;
    }

    public void setVersionPatch(String versionPatch) {
        this.versionPatch = versionPatch;
    }
}
