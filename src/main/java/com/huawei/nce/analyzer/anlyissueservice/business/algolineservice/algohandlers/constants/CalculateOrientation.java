/*
 * Selects which direction of deviation the detection handlers flag: PEAK upward, TROUGH downward,
 * BOTH either; each constant carries a fixed string code.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants;

/**
 * CalculateOrientation
 *
 */
public enum CalculateOrientation {
    /**
     * PEAK
     */
    PEAK("1"),

    /**
     * TROUGH
     */
    TROUGH("2"),

    /**
     * BOTH
     */
    BOTH("3");

    private final String value;

    CalculateOrientation(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
