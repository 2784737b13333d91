/*
 * Configuration keys and defaults for CollectorSink, plus the integer states an output plugin's
 * process call returns.
 */
package com.huawei.nce.collector.sink;

/**
 * 常量类
 *
 */
public final class CollectorSinkConstants {
    /**
     * plugin参数名
     */
    public static final String PARAM_PLUGIN_KEY = "plugin";

    /**
     * interceptor参数名称
     */
    public static final String PARAM_INTERCEPTOR_KEY = "interceptor";

    /**
     * 默认interceptor值，即不配置该参数
     */
    public static final String DEFAULT_INTERCEPTOR_CLASS = "";

    /**
     * State 0 rolls back the batch and backs off, 1 counts a success, 2 reports STARTING and rolls
     * back; CollectorSink logs any other value and commits it uncounted.
     */
    public static final int PROCESS_ERROR_NEED_BACKOFF = 0;

    public static final int PROCESS_SUCCESS = 1;

    public static final int PROCESS_ERROR_NEED_RETRY = 2;

    public static final int DEFAULT_BATCH_SIZE = 100;

    public static final String PARAM_BATCH_SIZE_KEY = "batchSize";

    private CollectorSinkConstants() {
    }
}
