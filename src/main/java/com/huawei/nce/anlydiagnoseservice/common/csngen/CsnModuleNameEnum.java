package com.huawei.nce.anlydiagnoseservice.common.csngen;

/**
 * module name enum
 *
 */
public enum CsnModuleNameEnum {
    /**
     * event module name
     */
    EVENT("Event"),

    /**
     * issue module name
     */
    ISSUE("Issue"),

    /**
     * kpi module name
     * @deprecated
     */
    @Deprecated
    KPI("NeHealthKpi"),

    /**
     * risk predict module name
     *
     * @deprecated
     */
    @Deprecated
    RISK_PREDICT("RiskPredict"),

    /**
     * ConfigAnomalyTask module name
     */
    CONFIG_ANOMALY_TASK("ConfigAnomalyTask");

    /**
     * Callers get this string, not the constant name; KPI yields "NeHealthKpi".
     */
    private String moduleName;

    CsnModuleNameEnum(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }
}
