/*
 * Mutable record with the same identifying fields as ResourcePredictionHistoryRecordDto, plus a
 * threshold, an upload time and a history series. Unlike that class, it holds the predicted
 * standard deviation and average as strings, and the history as well, so values pass through
 * without parsing or range checks. Fields are set one at a time after the no-argument constructor.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model;

// 需要预测的资源模型
public class ResourcePredictionRecordDto {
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
     * Text form of the predicted standard deviation; it is kept exactly as the setter receives it,
     * and stays null when never set.
     */
    private String predictStdString;
    private String predictAvgString;
    /**
     * The only numeric prediction field; it reads 0.0 when unset, which looks the same as a real
     * zero threshold.
     */
    private double threshold;
    private String historyValueString;
    /**
     * Like timeId and devTime, a primitive long that stays 0 until set.
     */
    private long uploadTime;

    /**
     * Leaves every field at its default. No equals or hashCode is declared, so equality is by
     * reference and a list of these is never deduplicated by content.
     */
    public ResourcePredictionRecordDto() {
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

    public String getPredictStdString() {
        return this.predictStdString;
    }

    public String getPredictAvgString() {
        return this.predictAvgString;
    }

    public double getThreshold() {
        return this.threshold;
    }

    public String getHistoryValueString() {
        return this.historyValueString;
    }

    public long getUploadTime() {
        return this.uploadTime;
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

    public void setPredictStdString(String predictStdString) {
        this.predictStdString = predictStdString;
    }

    public void setPredictAvgString(String predictAvgString) {
        this.predictAvgString = predictAvgString;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public void setHistoryValueString(String historyValueString) {
        this.historyValueString = historyValueString;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * Includes the full history and prediction strings, so the output can be long when those
     * series are large; nulls print as "null".
     */
    public String toString() {
        return "ResourcePredictionRecordDto(timeId=" + this.getTimeId() + ", deviceId=" + this.getDeviceId() + ", chassis=" + this.getChassis() + ", slot=" + this.getSlot() + ", moduleId=" + this.getModuleId() + ", objectId=" + this.getObjectId() + ", kpiId=" + this.getKpiId() + ", unit=" + this.getUnit() + ", devTime=" + this.getDevTime() + ", predictStdString=" + this.getPredictStdString() + ", predictAvgString=" + this.getPredictAvgString() + ", threshold=" + this.getThreshold() + ", historyValueString=" + this.getHistoryValueString() + ", uploadTime=" + this.getUploadTime() + ")";
    }
}
