/*
 * Holds fixed logging strings: tags for microservice-level versus function-level records, and the
 * texts marking response entry and exit.
 */
package com.huawei.nce.collector.common.util.log;

/**
 * log常量类
 */
public final class LoggerConstants {
    /**
     *微服务级别常量
     */
    public static final String MICRO_SERVICE_LEVEL = "Outer";
    /**
     * 方法级别常量
     */
    public static final String FUNCTION_LEVEL = "Inner";
    /**
     * 进入打印常量
     */
    public static final String ENTRY_TAG = "Start to response";
    /**
     * 退出打印常量
     */
    public static final String EXIT_TAG = "End to response";

    /**
     * The private constructor blocks instantiation.
     */
    private LoggerConstants() {

    }
}
