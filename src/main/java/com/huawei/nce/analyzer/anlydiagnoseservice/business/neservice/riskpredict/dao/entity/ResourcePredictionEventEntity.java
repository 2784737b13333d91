/*
 * Mutable bean for one resource prediction event, read and written through plain getters and
 * setters with no checks. NePredictBasicDao reads its status to choose a category and copies its
 * device, chassis, slot, object, module and KPI ids into a ResourcePredictionQueryCondition to
 * find an existing record. The DAO sets a serial number before an abnormal insert and passes the
 * whole object to the mapper's insert and update calls.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.entity;

/**
 * 资源预测事件实体
 */

public class ResourcePredictionEventEntity {
    /*
    数据主键
     */
    private String id;

    /*
    事件序列号
     */
    private long serialNumber;

    /**
     * nid 设备全局id
     */
    private String deviceId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * nip 设备ip
     */
    private String deviceIp;

    /**
     * 故障描述
     */
    private String exceptionInfo;

    /**
     * 机框
     */
    private String chassis;

    /**
     * 槽位
     */
    private String slot;

    /**
     * kpi 事件id
     */
    private String kpiId;

    /**
     * 模块id
     */
    private String moduleId;

    /**
     * 监控对象id
     */
    private String objectId;

    /**
     * 告警对象
     */
    private String objectName;

    /**
     * Monitor family and item ids, like the name, IP, exception text, object name, times, regions,
     * priority, threshold days and reason id, are not copied into the query condition, so they do
     * not affect which record an event matches.
     */
    private String monitorFamilyId;
    private String monitorItemId;
    /**
     * 最近告警时间
     */
    private Long upLoadTime;

    /**
     * 清除时间
     */
    private Long clearTime;

    /**
     * 最近更新时间
     */
    private Long updateTime;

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
     *  0代表异常，1代表正常
     */
    private int status;

    /**
     * 预测严重等级
     */
    private int priority;

    /**
     * 超过阈值天数
     */
    private int overThresholdDays;

    /**
     * 原因id
     */
    private int reasonId;

    public String getId() {
        return id;
    }

    /**
     * Primitive long, so it reads 0 until setSerialNumber runs; the DAO sets it only on the
     * abnormal insert path.
     */
    public long getSerialNumber() {
        return serialNumber;
    }

    /**
     * Device id, chassis, slot, KPI id, module id and object id are the fields NePredictBasicDao
     * copies into the match condition; changing any of them makes an event match a different
     * record.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public String getChassis() {
        return chassis;
    }

    public String getSlot() {
        return slot;
    }

    public String getKpiId() {
        return kpiId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getMonitorFamilyId() {
        return monitorFamilyId;
    }

    public String getMonitorItemId() {
        return monitorItemId;
    }

    /**
     * The three times are boxed Long and may be null, unlike the int fields, which default to 0.
     */
    public Long getUpLoadTime() {
        return upLoadTime;
    }

    public Long getClearTime() {
        return clearTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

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
     * A status of 0 makes the DAO save under abnormal category 1. Any other value saves under
     * category 0, which the DAO does not write, and only updates a matching abnormal record.
     */
    public int getStatus() {
        return status;
    }

    public int getPriority() {
        return priority;
    }

    public int getOverThresholdDays() {
        return overThresholdDays;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Called by NePredictBasicDao with an id from EventIdUtil before an abnormal insert.
     */
    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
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

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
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

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setMonitorFamilyId(String monitorFamilyId) {
        this.monitorFamilyId = monitorFamilyId;
    }

    public void setMonitorItemId(String monitorItemId) {
        this.monitorItemId = monitorItemId;
    }

    public void setUpLoadTime(Long upLoadTime) {
        this.upLoadTime = upLoadTime;
    }

    public void setClearTime(Long clearTime) {
        this.clearTime = clearTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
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

    /**
     * Since int defaults to 0, an entity whose status is never set is treated as abnormal by the
     * DAO.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setOverThresholdDays(int overThresholdDays) {
        this.overThresholdDays = overThresholdDays;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }
}
