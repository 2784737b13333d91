/*
 * Baseline computation periods, each tied to a fixed length in seconds that getSeconds returns;
 * ONCHANGE carries 0.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.constant;

/**
 * 基线计算周期
 */
public enum EnumPeriod {
    /**
     * 实时性能
     */
    ONCHANGE(0),
    SEC10(10),
    SEC30(30),
    MIN1(60),
    MIN5(300),
    MIN15(900),
    MIN30(1800),
    HOUR(3600),
    DAY(86400),
    WEEK(604800),
    /**
     * A fixed 30 days (30 × 86400 = 2592000), not a calendar month.
     */
    MONTH(2592000),
    YEAR(31536000);

    private Integer sec;

    EnumPeriod(int sec) {
        this.sec = sec;
    }

    public Integer getSeconds() {
        return sec;
    }
}
