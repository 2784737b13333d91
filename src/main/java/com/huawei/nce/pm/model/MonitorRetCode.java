/*
 * Result codes for monitor-instance operations, where "0" marks success and every other value is a
 * dotted message key for a specific failure.
 */
package com.huawei.nce.pm.model;

/**
 * 返回码
 */
public interface MonitorRetCode {
    /**
     * 成功
     */
    String SUCCESS = "0";

    /**
     * 创建模板实例未相应
     */
    String TIME_OUT = "monitor.create.timeout";

    /**
     * 线程中断
     */
    String INTERRUPTED = "monitor.create.interrupted";

    /**
     * Covers a creation that failed outright, as opposed to TIME_OUT for no response and
     * INTERRUPTED for an interrupted wait.
     */
    String CREATE_INSTANCE_ERROR = "monitor.create.failed";

    /**
     * 空输入
     */
    String NULL_INPUT = "monitor.null.input";

    /**
     * 不支持的资源类型
     */
    String UNKNOWN_RES_TYPE = "monitor.unknown.resource.type";

    String UNKNOWN_MODULE = "monitor.unknown.module.id";

    /**
     * 获取分区周期失败
     */
    String GET_PERIOD_FAILED = "monitor.status.period.failed";

    /**
     * 分区周期过多
     */
    String TOO_MANY_PERIOD = "monitor.status.period.outOfBounds";

    /**
     * Unlike the other codes, this value ends with a dot.
     */
    String PARSER_RESOURCE_ERROR = "monitor.resource.parser.failed.";
}
