/*
 * Lists the portrait kinds, each with a type key, an issue appearance, a data type, a data
 * parameter and a data duration in milliseconds. KPI uses one hour (3,600,000 ms), CONFIG uses
 * zero, and CONFIG_CHANGE uses 90 minutes. ConfigChangePortraitContext subtracts the CONFIG_CHANGE
 * duration from a task's event time to find where its log window starts.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model;

/**
 * 画像类型
 */
public enum PortraitType {
    /**
     * KPI画像，数据时间范围为一小时
     */
    KPI("kpi_portrait", "kpi_portrait", "KPI", "", 3600_000L),
    /**
     * 配置画像
     */
    CONFIG("config_portrait", "config_portrait", "CONFIG", "", 0L),
    /**
     * 配置变更画像
     */
    CONFIG_CHANGE("config_change_portrait", "config_change_portrait", "SYSTEM_LOG", "", 90 * 60_000L);

    /**
     * 画像类型
     */
    private String type;
    /**
     * 发生的问题现象
     */
    private String issueAppearance;
    /**
     * 数据类型
     */
    private String dataType;
    /**
     * 数据参数
     */
    private String dataParam;
    /**
     * 数据时间范围
     */
    private long dataDuration;

    /**
     * Each constant passes its five values in this order; type and issueAppearance hold the same
     * string for every constant.
     */
    PortraitType(String type, String issueAppearance, String dataType, String dataParam, long dataDuration) {
        this.type = type;
        this.issueAppearance = issueAppearance;
        this.dataType = dataType;
        this.dataParam = dataParam;
        this.dataDuration = dataDuration;
    }

    public String getType() {
        return type;
    }

    public String getIssueAppearance() {
        return issueAppearance;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDataParam() {
        return dataParam;
    }

    /**
     * The L suffix makes 90 * 60_000L a long product, giving 5,400,000.
     */
    public long getDataDuration() {
        return dataDuration;
    }
}
