package com.huawei.nce.ptnvrpfault.collect.vrp.bean.log;

/**
 * 日志时间单位
 *
 */
public enum CollectUnit {
    /**
     * month
     */
    MONTH,

    /**
     * week
     */
    WEEK,

    /**
     * day
     */
    DAY,

    /**
     * all
     */
    ALL
}
