package com.huawei.nce.anlydiagnoseservice.knowledge.management.util;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

/**
 * 类名：ClusterRecorder
 * 功能描述：事件聚类Log日志输出工具类
 */
public final class ClusterRecorder {

    /**
     * All cluster debug output goes to the logger named "eventClusterProcess", not to a per-class
     * logger.
     */
    private static final Logger LOGGER_CLUSTER = LoggerFactory.getLogger("eventClusterProcess");

    private ClusterRecorder() {
    }

    /**
     * 打印带有参数的原始logs
     *
     * @param logFlag 调控开关
     * @param record 日志模板
     * @param args 参数
     *
     */
    public static void debug(boolean logFlag, String record, List<Object> args) {
        if (logFlag) {
            // The list is spread into the template's placeholders. args must be non-null whenever
            // logFlag is true.
            LOGGER_CLUSTER.debug(record, args.toArray());
        }
    }

    /**
     * 打印带有参数的原始logs
     *
     * @param record 日志模板
     * @param args 参数
     *
     */
    public static void debug(String record, List<Object> args) {
        debug(true, record, args);
    }

    /**
     * 打印不带参数的原始logs
     *
     * @param logFlag 调控开关
     * @param record 日志模板
     *
     */
    public static void debug(boolean logFlag, String record) {
        if (logFlag) {
            // With an empty argument array, any placeholders in the template stay unfilled.
            LOGGER_CLUSTER.debug(record, new Object[0]);
        }
    }
}
