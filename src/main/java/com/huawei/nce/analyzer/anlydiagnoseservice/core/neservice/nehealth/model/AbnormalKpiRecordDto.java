/*
 * Mutable carrier for one abnormal KPI record. It holds device identity, the KPI object and
 * indicator, location (chassis, slot, three region names), four classification levels and alarm
 * lifecycle values (status, occur and clear time, priority, event id). Every member is a plain
 * getter or setter with no validation or derived value, plus a toString that prints all fields.
 * Time, status, priority and event id are primitives, so an instance that was never filled in
 * reports 0 for them rather than null.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model;

public class AbnormalKpiRecordDto {

    /**
     * 时间戳
     */
    private long timeId;

    /**
     * id
     */
    private String id;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备ip
     */
    private String deviceIp;

    /**
     * 故障对象名称
     */
    private String faultObject;

    /**
     * 性能对象名称
     */
    private String kpiObjectName;

    /**
     * 性能对象id
     */
    private String kpiObjectId;

    /**
     * 机架
     */
    private String chassis;

    /**
     * 槽位
     */
    private String slot;

    /**
     * 性能指标ID
     */
    private String kpiId;

    /**
     * 性能指标名称
     */
    private String kpiName;

    /**
     * 模块id
     */
    private String moduleId;

    /**
     * 区域1
     */
    private String regionName1;

    /**
     * 区域2
     */
    private String regionName2;

    /**
     * 区域3
     */
    private String regionName3;

    /**
     * 性能分类
     */
    private String monitorFamily;

    /**
     * 监控项分类
     */
    private String monitorItem;

    /**
     * 子监控项分类
     */
    private String subMonitorItem;

    /**
     * 第四级分类名称
     */
    private String fourthClasses;

    /**
     * 告警状态
     */
    private int status;

    /**
     * 清除的时间
     */
    private long clearTime;

    /**
     * 告警发生时间
     */
    private long occurTime;

    /**
     * 告警级别
     */
    private int priority;

    /**
     * 故障唯一标识
     */
    private long eventId;

    /**
     * 附加信息
     */
    private String detailInfo;

    /**
     * Primitive long, so a record whose timestamp was never set returns 0 here, not null.
     */
    public long getTimeId() {
        return timeId;
    }

    /**
     * Text id of the record itself, separate from the numeric eventId and from the device and KPI
     * ids.
     */
    public String getId() {
        return id;
    }

    /**
     * Device id and device name are kept apart, so matching on one says nothing about the other.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Stored as free text; no address format is checked.
     */
    public String getDeviceIp() {
        return deviceIp;
    }

    public String getFaultObject() {
        return faultObject;
    }

    public String getKpiObjectName() {
        return kpiObjectName;
    }

    public String getKpiObjectId() {
        return kpiObjectId;
    }

    /**
     * Chassis and slot are strings, so values that are not numbers are kept as given.
     */
    public String getChassis() {
        return chassis;
    }

    public String getSlot() {
        return slot;
    }

    /**
     * Indicator id; kpiObjectId and kpiObjectName identify the measured object, not the indicator.
     */
    public String getKpiId() {
        return kpiId;
    }

    public String getKpiName() {
        return kpiName;
    }

    public String getModuleId() {
        return moduleId;
    }

    /**
     * The three region names are independent fields; nothing checks that they are filled in order
     * or nest.
     */
    public String getRegionName1() {
        return regionName1;
    }

    public String getRegionName2() {
        return regionName2;
    }

    public String getRegionName3() {
        return regionName3;
    }

    /**
     * The four classification fields (monitorFamily, monitorItem, subMonitorItem, fourthClasses)
     * are set one by one; no hierarchy between them is enforced.
     */
    public String getMonitorFamily() {
        return monitorFamily;
    }

    public String getMonitorItem() {
        return monitorItem;
    }

    public String getSubMonitorItem() {
        return subMonitorItem;
    }

    public String getFourthClasses() {
        return fourthClasses;
    }

    /**
     * Raw int code; any value can be stored, and 0 is also what an unset record returns.
     */
    public int getStatus() {
        return status;
    }

    /**
     * 0 when never set, which reads the same as an explicit 0; nothing checks that it comes after
     * occurTime.
     */
    public long getClearTime() {
        return clearTime;
    }

    public long getOccurTime() {
        return occurTime;
    }

    /**
     * Raw int level with no range check; an unset record returns 0.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Primitive long, unlike the text id, so an unset record returns 0.
     */
    public long getEventId() {
        return eventId;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    /**
     * Setters store the value as given, null included for String fields, with no check against
     * other fields.
     */
    public void setTimeId(long timeId) {
        this.timeId = timeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setFaultObject(String faultObject) {
        this.faultObject = faultObject;
    }

    public void setKpiObjectName(String kpiObjectName) {
        this.kpiObjectName = kpiObjectName;
    }

    public void setKpiObjectId(String kpiObjectId) {
        this.kpiObjectId = kpiObjectId;
    }

    public void setChassis(String chassis) {
        this.chassis = chassis;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void setKpiId(String kpiId) {
        this.kpiId = kpiId;
    }

    public void setKpiName(String kpiName) {
        this.kpiName = kpiName;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setRegionName1(String regionName1) {
        this.regionName1 = regionName1;
    }

    public void setRegionName2(String regionName2) {
        this.regionName2 = regionName2;
    }

    public void setRegionName3(String regionName3) {
        this.regionName3 = regionName3;
    }

    public void setMonitorFamily(String monitorFamily) {
        this.monitorFamily = monitorFamily;
    }

    public void setMonitorItem(String monitorItem) {
        this.monitorItem = monitorItem;
    }

    public void setSubMonitorItem(String subMonitorItem) {
        this.subMonitorItem = subMonitorItem;
    }

    public void setFourthClasses(String fourthClasses) {
        this.fourthClasses = fourthClasses;
    }

    /**
     * Accepts any int; callers must keep it within the codes they use.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * No ordering check: a clear time earlier than occurTime is stored unchanged.
     */
    public void setClearTime(long clearTime) {
        this.clearTime = clearTime;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    /**
     * Concatenates all 26 fields in declaration order through the getters; null Strings print as
     * the text null, and detailInfo is printed in full however long it is.
     */
    @Override
    public String toString() {
        return "AbnormalKpiRecordDto(timeId=" + this.getTimeId() + ", id=" + this.getId() + ", deviceId=" + this.getDeviceId() + ", deviceName=" + this.getDeviceName() + ", deviceIp=" + this.getDeviceIp() + ", faultObject=" + this.getFaultObject() + ", kpiObjectName=" + this.getKpiObjectName() + ", kpiObjectId=" + this.getKpiObjectId() + ", chassis=" + this.getChassis() + ", slot=" + this.getSlot() + ", kpiId=" + this.getKpiId() + ", kpiName=" + this.getKpiName() + ", moduleId=" + this.getModuleId() + ", regionName1=" + this.getRegionName1() + ", regionName2=" + this.getRegionName2() + ", regionName3=" + this.getRegionName3() + ", monitorFamily=" + this.getMonitorFamily() + ", monitorItem=" + this.getMonitorItem() + ", subMonitorItem=" + this.getSubMonitorItem() + ", fourthClasses=" + this.getFourthClasses() + ", status=" + this.getStatus() + ", clearTime=" + this.getClearTime() + ", occurTime=" + this.getOccurTime() + ", priority=" + this.getPriority() + ", eventId=" + this.getEventId() + ", detailInfo=" + this.getDetailInfo() + ")";
    }
}
