/*
 * Holds the string keys that modules use to pass collection parameters to each other; each key's
 * value equals its constant name.
 */
package com.huawei.nce.collector.pipeline.util;

/**
 * NCE采集各个模块间传递参数定义
 *
 */
public final class InitParamKeys {
    /**
     * 网元ID
     */
    public static final String NE_ID = "NE_ID";

    /**
     * 指标组ID
     */
    public static final String METRIC_GROUP_ID = "METRIC_GROUP_ID";

    /**
     * 任务ID
     */
    public static final String TASK_ID = "TASK_ID";

    /**
     * 任务是否是周期任务
     */
    public static final String IS_PERIODIC_BOOLEAN = "IS_PERIODIC_BOOLEAN";

    /**
     * Private, so the class is never instantiated.
     */
    private InitParamKeys() {

    }
}
