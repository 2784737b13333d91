/*
 * Names the three sources an issue can come from, each paired with a string value.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

public enum SourceSystemEnum {
    /**
     * 告警
     */
    ALARM("alarm"),

    /**
     * 异常KPI
     */
    ABN_KPI("abnKpi"),

    /**
     * 资源预测
     */
    RES_PREDICT("resPredict");

    private String value;

    SourceSystemEnum(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive scan; e.g. "abnKpi" gives ABN_KPI, while "ABNKPI" or null gives null.
     */
    public static SourceSystemEnum forStringValue(String sourceSystem) {
        for (SourceSystemEnum systemEnum : SourceSystemEnum.values()) {
            if (systemEnum.value.equals(sourceSystem)) {
                return systemEnum;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
