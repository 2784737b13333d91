/*
 * Maps each module constant to a fixed name string, read back through getModuleName; the KPI and
 * RISK_PREDICT constants are marked deprecated.
 */
package com.huawei.nce.analyzer.anlycommon.csngen;

/**
 * 申请csn的模块名定义。
 *
 */
public enum CsnModuleNameEnum {
    /**
     * 事件模块。
     */
    EVENT("Event"),
    /**
     * 故障模块。
     */
    ISSUE("Issue"),
    /**
     * KPI模块。
     */
    @Deprecated
    KPI("NeHealthKpi"),
    /**
     * 风险模块。
     */
    @Deprecated
    RISK_PREDICT("RiskPredict");

    private String moduleName;

    CsnModuleNameEnum(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }
}
