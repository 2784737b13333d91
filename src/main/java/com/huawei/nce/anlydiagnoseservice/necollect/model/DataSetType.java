/*
 * Names the stored data sets for configuration, diagnostic log, system log and CLI collections;
 * each constant bundles a data set name, a partPolicyType string and a lifetime string, exposed
 * only through getters.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

/**
 * 数据类型枚举
 *
 */
public enum DataSetType {

    /**
     * 配置文件信息数据集
     */
    CFG("json_data_res_nedata_device_cfg", "time_1d", "7DAY"),

    /**
     * 诊断日志信息数据集
     */
    DIAGLOG("json_data_res_nedata_device_diaglog", "time_3h", "3HOUR"),

    /**
     * 系统日志信息数据集
     */
    SYSLOG("json_data_res_nedata_device_syslog", "time_3h", "3HOUR"),

    /**
     * Shares the "time_1d" policy with CFG but carries "2DAY" as its lifetime instead of "7DAY".
     */
    CLI("json_data_res_nedata_device_cli","time_1d","2DAY");

    private String dataSetType;
    private String partPolicyType;
    private String lifetime;

    DataSetType(String dataSetType, String partPolicyType, String lifetime) {
        this.dataSetType = dataSetType;
        this.partPolicyType = partPolicyType;
        this.lifetime = lifetime;
    }

    public String getLifetime() {
        return lifetime;
    }

    public String getDataSetType() {
        return dataSetType;
    }

    public String getPartPolicyType() {
        return partPolicyType;
    }
}
