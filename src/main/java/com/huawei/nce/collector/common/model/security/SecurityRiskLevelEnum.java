/*
 * Maps four risk levels to the integers 0 for NORMAL through 3 for HIGH, rising in declaration
 * order and read back through getValue.
 */
package com.huawei.nce.collector.common.model.security;

/**
 * 安全风险等级枚举
 */
public enum SecurityRiskLevelEnum {
    /**
     *安全
     */
    NORMAL(0),
    /**
     *低风险
     */
    LOW(1),
    /**
     *中风险
     */
    MEDIUM(2),
    /**
     *高风险
     */
    HIGH(3);

    private int value;

    SecurityRiskLevelEnum(int riskLevel) {
        this.value = riskLevel;
    }

    public int getValue() {
        return value;
    }

}
