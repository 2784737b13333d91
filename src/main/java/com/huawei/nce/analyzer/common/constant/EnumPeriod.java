/*
 * Collection periods, each carrying its length in seconds; ONCHANGE uses 0 since it follows
 * changes.
 */
package com.huawei.nce.analyzer.common.constant;

/**
 *  采集周期
 */
public enum EnumPeriod {

    /**配置变更模式*/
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
     * Fixed at 30 days; YEAR likewise fixed at 365.
     */
    MONTH(2592000),

    YEAR(31536000);

    EnumPeriod(int sec){
        this.sec = sec;
    }
    private Integer sec;

    public Integer getSeconds(){
        return this.sec;
    }

}
