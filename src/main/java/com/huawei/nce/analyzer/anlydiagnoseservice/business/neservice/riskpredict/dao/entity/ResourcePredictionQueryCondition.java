/*
 * Match key for looking up a stored resource prediction event: NePredictBasicDao fills it from an
 * event's six identifying ids plus a category and hands it to the mapper's existence check.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.entity;

/**
 * 资源预测查询条件
 */

public class ResourcePredictionQueryCondition {
    /**
     * nid 设备全局id
     */
    private String deviceId;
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
     *  0代表正常，1代表异常
     */
    private int category;

    /**
     * String ids are copied as is from the event, so a null id on the event becomes a null here.
     */
    public String getDeviceId() {
        return deviceId;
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

    /**
     * Category here uses 1 for abnormal and 0 for normal, the reverse of the entity's status
     * field; as a primitive int it defaults to 0 if never set.
     */
    public int getCategory() {
        return category;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public void setCategory(int category) {
        this.category = category;
    }
}
