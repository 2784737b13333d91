/*
 * Mutable holder for one prediction record: text identifiers (deviceId, chassis, slot, moduleId,
 * objectId, kpiId, unit), two long times, and the predicted standard deviation and average as
 * doubles. Callers create it with the no-argument constructor and fill it field by field; nothing
 * checks which fields were set.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model;

public class ResourcePredictionHistoryRecordDto {
    private long timeId;
    private String deviceId;
    private String chassis;
    private String slot;
    private String moduleId;
    private String objectId;
    private String kpiId;
    private String unit;
    private long devTime;
    /**
     * Both prediction values are primitives that read 0.0 until set, so an unset prediction looks
     * the same as a real zero.
     */
    private double predictStd;
    private double predictAvg;

    /**
     * Leaves every field at its default. No equals or hashCode is declared, so two instances with
     * the same values are still unequal and collections dedupe them only by reference.
     */
    public ResourcePredictionHistoryRecordDto() {
    }

    public long getTimeId() {
        return this.timeId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getChassis() {
        return this.chassis;
    }

    public String getSlot() {
        return this.slot;
    }

    public String getModuleId() {
        return this.moduleId;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public String getKpiId() {
        return this.kpiId;
    }

    public String getUnit() {
        return this.unit;
    }

    public long getDevTime() {
        return this.devTime;
    }

    public double getPredictStd() {
        return this.predictStd;
    }

    public double getPredictAvg() {
        return this.predictAvg;
    }

    public void setTimeId(long timeId) {
        this.timeId = timeId;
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

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setKpiId(String kpiId) {
        this.kpiId = kpiId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDevTime(long devTime) {
        this.devTime = devTime;
    }

    public void setPredictStd(double predictStd) {
        this.predictStd = predictStd;
    }

    public void setPredictAvg(double predictAvg) {
        this.predictAvg = predictAvg;
    }

    /**
     * Lists all eleven fields in declaration order, with nulls printed as "null".
     */
    public String toString() {
        return "ResourcePredictionHistoryRecordDto(timeId=" + this.getTimeId() + ", deviceId=" + this.getDeviceId() + ", chassis=" + this.getChassis() + ", slot=" + this.getSlot() + ", moduleId=" + this.getModuleId() + ", objectId=" + this.getObjectId() + ", kpiId=" + this.getKpiId() + ", unit=" + this.getUnit() + ", devTime=" + this.getDevTime() + ", predictStd=" + this.getPredictStd() + ", predictAvg=" + this.getPredictAvg() + ")";
    }
}
