/*
 * Plain holder for one row of board data for a device: slot, type, online, register, status, role,
 * lsId and primary. All eight are stored as strings exactly as given, with no parsing or
 * validation. Each field has a matching setter and getter.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean.table;

/**
 * 设备单板信息
 *
 */
public class DeviceInfo {
    /**
     * Kept as text, so comparing slots numerically needs a conversion by the caller.
     */
    private String slot;

    /**
     * 类型
     */
    private String type;
    private String online;
    private String register;
    private String status;
    private String role;
    private String lsId;
    private String primary;

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setLsId(String lsId) {
        this.lsId = lsId;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSlot() {
        return slot;
    }

    public String getType() {
        return type;
    }

    public String getOnline() {
        return online;
    }

    public String getRegister() {
        return register;
    }

    public String getStatus() {
        return status;
    }

    public String getRole() {
        return role;
    }

    public String getLsId() {
        return lsId;
    }

    public String getPrimary() {
        return primary;
    }

    /**
     * Prints all eight fields in declaration order. String concatenation renders an unset field as
     * the text null, for example "DeviceInfo(slot=null, type=null, …)" for a new instance.
     */
    @java.lang.Override
    public String toString() {
        return "DeviceInfo(slot=" + this.getSlot() + ", type=" + this.getType() + ", online=" + this.getOnline() + ", register=" + this.getRegister() + ", status=" + this.getStatus() + ", role=" + this.getRole() + ", lsId=" + this.getLsId() + ", primary=" + this.getPrimary() + ")";
    }
}
