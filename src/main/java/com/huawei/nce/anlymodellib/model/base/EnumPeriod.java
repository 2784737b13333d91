package com.huawei.nce.anlymodellib.model.base;

/**
 * EnumPeriod
 */
public enum EnumPeriod {
    /**
     * 0状态变化时
     */
    ONCHANGE(0),
    /**
     * 10 秒
     */
    SEC10(10),
    /**
     * 30 秒
     */
    SEC30(30),
    /**
     * 1 分钟
     */
    MIN1(60),
    /**
     * 5 分钟
     */
    MIN5(300),
    /**
     * 15 分钟
     */
    MIN15(900),
    /**
     * 30 分钟
     */
    MIN30(1800),
    /**
     * 1 小时
     */
    HOUR(3600),
    /**
     * 1 天
     */
    DAY(86400),
    /**
     * 1 周
     */
    WEEK(86400 * 7),
    /**
     * 30 天
     */
    MONTH(86400 * 30),
    /**
     * 1 年
     */
    YEAR(86400 * 365);

    /**
     * Seconds per period, 0 for ONCHANGE. Month and year have fixed lengths: MONTH = 86400 * 30 =
     * 2592000 and YEAR = 86400 * 365 = 31536000.
     */
    private Integer sec;

    EnumPeriod(int sec) {
        this.sec = sec;
    }

    /**
     * 获取秒数
     *
     * @return 秒数
     */
    public Integer getSeconds() {
        return sec;
    }
}
