/*
 * Mutable holder for one anomaly that a consistency check found on a device: the anomalous config
 * and its template form, each with a highlight-interval string, plus the check value and two
 * timestamps. Setters come first, then getters; each stores or returns its field directly. String
 * fields start null and both times start at 0.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

/**
 * 一致性校验结果异常项信息
 */
public class ConsistencyCheckAnomalyDetailsEntity {
    /**
     * 一致性校验结果异常项id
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
     * 一致性校验结果
     */
    private String consistencyCheckValue;

    /**
     * 异常配置
     */
    private String anomalyConfig;

    /**
     * 异常配置为截取为模板之后的配置
     */
    private String templateConfig;

    /**
     * 异常配置项多条可能存在异常项分布在多段文本中的情况，用;将多段区间分隔
     */
    private String anomalyConfigColorIntervals;

    /**
     * 将命令行截取成模板后，异常表达式在模板中的高亮位置
     */
    private String templateConfigColorIntervals;

    /**
     * 异常发生时间
     */
    private long occurTime;

    /**
     * 异常最新产生时间
     */
    private long latestTime;

    /**
     * No id is generated here, unlike DiagnoseTaskEntity's random UUID, so the id stays null until
     * it is set.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setConsistencyCheckValue(String consistencyCheckValue) {
        this.consistencyCheckValue = consistencyCheckValue;
    }

    public void setAnomalyConfig(String anomalyConfig) {
        this.anomalyConfig = anomalyConfig;
    }

    public void setTemplateConfig(String templateConfig) {
        this.templateConfig = templateConfig;
    }

    /**
     * Stored as a single string; nothing here splits it on the separator or checks that the
     * intervals fall inside anomalyConfig.
     */
    public void setAnomalyConfigColorIntervals(String anomalyConfigColorIntervals) {
        this.anomalyConfigColorIntervals = anomalyConfigColorIntervals;
    }

    public void setTemplateConfigColorIntervals(String templateConfigColorIntervals) {
        this.templateConfigColorIntervals = templateConfigColorIntervals;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    /**
     * No order between occurTime and latestTime is enforced, so latestTime may be set lower than
     * occurTime.
     */
    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getConsistencyCheckValue() {
        return consistencyCheckValue;
    }

    public String getAnomalyConfig() {
        return anomalyConfig;
    }

    public String getTemplateConfig() {
        return templateConfig;
    }

    public String getAnomalyConfigColorIntervals() {
        return anomalyConfigColorIntervals;
    }

    public String getTemplateConfigColorIntervals() {
        return templateConfigColorIntervals;
    }

    public long getOccurTime() {
        return occurTime;
    }

    public long getLatestTime() {
        return latestTime;
    }
}
